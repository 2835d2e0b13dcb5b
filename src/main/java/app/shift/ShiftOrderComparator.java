/*
 * Sorts ShiftItems so those whose title contains "Mesai", ignoring case, come first. The arguments
 * are swapped because false orders below true.
 */
package app.shift;

import kotlin.text.StringsKt;
import kotlin.comparisons.ComparisonsKt;

public final class ShiftOrderComparator implements java.util.Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        ShiftItem sb = (ShiftItem) other;
        boolean otherHasMesai = StringsKt.contains(sb.title, "Mesai", true);
        ShiftItem sa = (ShiftItem) obj;
        boolean thisHasMesai = StringsKt.contains(sa.title, "Mesai", true);
        return ComparisonsKt.compareValues(otherHasMesai, thisHasMesai);
    }
}
