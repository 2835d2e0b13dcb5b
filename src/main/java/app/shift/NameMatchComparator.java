/*
 * Orders ShiftItems first with the ShiftOrderComparator. On a tie, items whose label equals the
 * given name, ignoring case, go ahead of the rest.
 */
package app.shift;

import java.util.Comparator;

import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;

public final class NameMatchComparator implements Comparator {
    public final ShiftOrderComparator primary;
    public final String name;

    public NameMatchComparator(ShiftOrderComparator shiftOrderComparator, String name) {
        this.primary = shiftOrderComparator;
        this.name = name;
    }

    @Override
    public final int compare(Object obj, Object other) {
        int ret = primary.compare(obj, other);
        if (ret != 0) {
            return ret;
        }
        ShiftItem sb = (ShiftItem) other;
        String name = this.name;
        // A blank name matches nothing, so ties remain ties. The final compare swaps its
        // arguments, which puts matching labels first.
        boolean otherMatches = !StringsKt.isBlank(name) && sb.label.equalsIgnoreCase(name);
        ShiftItem sa = (ShiftItem) obj;
        boolean thisMatches = !StringsKt.isBlank(name) && sa.label.equalsIgnoreCase(name);
        return ComparisonsKt.compareValues(otherMatches, thisMatches);
    }
}
