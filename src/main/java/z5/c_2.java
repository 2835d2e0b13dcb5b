package z5;

/** kotlin.jvm.functions.Function1 under the name the recovered code uses. */
public interface c_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
