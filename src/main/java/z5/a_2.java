package z5;

/** kotlin.jvm.functions.Function0 under the name the recovered code uses. */
public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
