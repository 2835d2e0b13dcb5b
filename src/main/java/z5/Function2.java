package z5;

/**
 * kotlin.jvm.functions.Function2 under the name the recovered code uses. Typed on Object, so a
 * class can be both a SuspendLambda and a z5.Function2.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
