package z5;

/** kotlin.jvm.functions.Function2 under the name the recovered code uses. */
public interface e_2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
