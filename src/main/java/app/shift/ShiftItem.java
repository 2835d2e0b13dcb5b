package app.shift;

/**
 * A row the calendar-choice comparators sort (ShiftOrderComparator, NameMatchComparator,
 * ChainedComparator kinds 0 and 1): a calendar's title, its account label and whether it syncs.
 */
public final class ShiftItem {
    public final String title;
    public final String label;
    public final boolean active;

    public ShiftItem(String title, String label, boolean active) {
        this.title = title;
        this.label = label;
        this.active = active;
    }
}
