package app.util;

/** The comparators' name for kotlin.comparisons.compareValues (nulls first). */
public final class IoUtils {
    private IoUtils() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
