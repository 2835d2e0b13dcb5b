package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Invokes content slots and handlers of compiled form. A Kotlin cast to a function type also
 * checks the arity, taken from the first FunctionN the object implements: a ComposableLambda
 * (Function2, Function3, ...) fails it for Function3, as does a lambda group implementing several
 * FunctionN. A Java cast checks only the interface.
 */
final class Slots {
    private Slots() {
    }

    static void invoke(Object content, Composer composer, int changed) {
        ((Function2<Composer, Integer, ?>) content).invoke(composer, changed);
    }

    static void invoke(Object content, Object scope, Composer composer, int changed) {
        ((Function3<Object, Composer, Integer, ?>) content).invoke(scope, composer, changed);
    }

    static void call(Object handler, Object value) {
        ((Function1<Object, ?>) handler).invoke(value);
    }
}
