/*
 * Compares two entries by date, in an order chosen by kind. A cast to the wrong type for the kind
 * throws ClassCastException.
 */
package app.overtime.ui;

import app.data.DayRecord;
import java.time.LocalDate;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
                Workplace workplaceB = (Workplace) b;

                LocalDate startB = workplaceB.startDate;
                if (startB == null) {
                    // A null start date becomes LocalDate.MIN, so it compares below every real
                    // date and, in this descending order, sorts last.
                    startB = LocalDate.MIN;
                }
                Workplace workplaceA = (Workplace) a;

                LocalDate startA = workplaceA.startDate;
                if (startA == null) {
                    startA = LocalDate.MIN;
                }
                // Passing b's date first reverses the natural order, giving newest first.
                return ComparisonsKt.compareValues(startB, startA);
            default:
                DayRecord recordA = (DayRecord) a;
                LocalDate dateA = recordA.getDate();
                DayRecord recordB = (DayRecord) b;

                LocalDate dateB = recordB.getDate();
                // Ascending by date; compareValues treats a null date as smaller than any other,
                // so records without a date sort first.
                return ComparisonsKt.compareValues(dateA, dateB);
        }
    }
}
