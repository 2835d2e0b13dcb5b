package m5;

/** kotlin.Result under the name the recovered code uses. */
public final class i_2 {
    private i_2() {
    }

    /** Result.exceptionOrNull of an unboxed Result value. */
    public static Throwable a(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
