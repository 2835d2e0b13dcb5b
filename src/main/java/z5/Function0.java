package z5;

/** kotlin.jvm.functions.Function0 under the name the recovered code uses. */
public interface Function0<R> extends kotlin.jvm.functions.Function0<R> {
}
