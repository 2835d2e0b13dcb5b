package app.mesai.util2;

/** Java access to the coroutine result check the Kotlin library publishes for compiled coroutines. */
final class CoroutineResults {
    private CoroutineResults() {
    }

    /** Throws the exception of a failed result (kotlin.ResultKt.throwOnFailure). */
    static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
