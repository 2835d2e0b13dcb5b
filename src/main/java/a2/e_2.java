package a2;

/** kotlin.NoWhenBranchMatchedException under the name the recovered code uses. */
public class e_2 extends kotlin.NoWhenBranchMatchedException {
}
