/*
 * Builds one comparator whose behaviour is chosen by kind. Kinds 0 and 1 run a delegate comparator
 * and break ties using ShiftItem fields. Any other kind orders minute-of-day numbers by how far
 * each lies before the delegate Shift's start.
 */
package app.shift;

import java.util.Comparator;

import app.data.Shift;
import kotlin.comparisons.ComparisonsKt;

public final class ChainedComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public ChainedComparator(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object obj, Object other) {
        switch (this.kind) {
            case 0:
                // Kind 0 expects another ChainedComparator as delegate. On a tie, titles decide,
                // and compareValues puts a null title before any non-null one.
                int ret = ((ChainedComparator) this.delegate).compare(obj, other);
                if (ret == 0) {
                    return ComparisonsKt.compareValues(((ShiftItem) obj).title, ((ShiftItem) other).title);
                }
                return ret;
            case 1:
                int ret1 = ((NameMatchComparator) this.delegate).compare(obj, other);
                if (ret1 == 0) {
                    // The arguments are swapped, so on a tie active items sort before inactive
                    // ones.
                    return ComparisonsKt.compareValues(Boolean.valueOf(((ShiftItem) other).active), Boolean.valueOf(((ShiftItem) obj).active));
                }
                return ret1;
            default:
                // Minutes from each value until the shift start, wrapping around midnight.
                int otherMinute = ((Number) other).intValue();
                Shift shift = (Shift) this.delegate;
                int start = shift.getStart();
                // The sides are swapped, so the value further from the start sorts first. Example:
                // start 60 with values 1380 and 30 gives gaps 120 and 30, so 1380 comes before 30.
                return ComparisonsKt.compareValues(Integer.valueOf(Math.floorMod(start - otherMinute, 1440)), Integer.valueOf(Math.floorMod(start - ((Number) obj).intValue(), 1440)));
        }
    }

    public ChainedComparator(Comparator comparator) {
        this.kind = 3;
        this.delegate = comparator;
    }
}
