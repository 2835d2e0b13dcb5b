/*
 * Holds an immutable event that ties an ActiveBreak to a date and a timestamp. A flag tells
 * whether the break is starting, and equality and hashing cover all four fields.
 */
package app.shift;

import java.time.LocalDate;
import java.time.LocalDateTime;

import app.data.ActiveBreak;
import app.helpers.ComposeNodeHelpers;

public final class BreakEvent {
    public final LocalDate date;
    public final ActiveBreak mola;
    public final boolean started;
    public final LocalDateTime moment;

    public BreakEvent(LocalDate localDate, ActiveBreak activeBreak, boolean started, LocalDateTime localDateTime) {
        this.date = localDate;
        this.mola = activeBreak;
        this.started = started;
        this.moment = localDateTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BreakEvent)) {
            return false;
        }
        BreakEvent molaOlayi = (BreakEvent) obj;
        // Calls equals on date, mola and moment directly, so each must be non-null. The started
        // flag is compared by value.
        return date.equals(molaOlayi.date) && mola.equals(molaOlayi.mola) && started == molaOlayi.started && moment.equals(molaOlayi.moment);
    }

    @Override
    public final int hashCode() {
        // Combines date, then mola, then the started flag with multiplier 31, and adds the
        // moment's hash last, so equal events always hash equal.
        return moment.hashCode() + ComposeNodeHelpers.hashBoolean((mola.hashCode() + (date.hashCode() * 31)) * 31, 31, started);
    }

    @Override
    public final String toString() {
        return "MolaOlayi(t=" + date + ", m=" + mola + ", basliyor=" + started + ", an=" + moment + ")";
    }
}
