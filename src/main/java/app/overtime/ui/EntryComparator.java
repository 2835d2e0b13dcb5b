package app.overtime.ui;

import app.data.DayRecord;
import java.time.LocalDate;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Kind 1 orders Workplace items. Any other kind orders DayRecord items by date.
 */
public final class EntryComparator implements Comparator {
    public final int kind;

    public EntryComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (this.kind) {
            case 1:
                Workplace workplace = (Workplace) b;

                LocalDate startDate = workplace.startDate;
                if (startDate == null) {
                    // A missing start date becomes LocalDate.MIN, so both values passed on are
                    // never null.
                    startDate = LocalDate.MIN;
                }
                Workplace workplace2 = (Workplace) a;

                LocalDate localDate2 = workplace2.startDate;
                if (localDate2 == null) {
                    localDate2 = LocalDate.MIN;
                }
                // b is passed first here, the reverse of the DayRecord branch. This flips the
                // order relative to that branch.
                return ComparisonsKt.compareValues(startDate, localDate2);
            default:
                DayRecord dayRecord = (DayRecord) a;
                LocalDate localDate3 = dayRecord.getDate();
                DayRecord dayRecord2 = (DayRecord) b;

                LocalDate localDate4 = dayRecord2.getDate();
                // Dates are passed without a null check.
                return ComparisonsKt.compareValues(localDate3, localDate4);
        }
    }
}
