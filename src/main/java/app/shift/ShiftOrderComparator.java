package app.shift;

import app.text.StringUtils;
import app.util.IoUtils;

public final class ShiftOrderComparator implements java.util.Comparator {
    @Override
    public final int compare(Object obj, Object other) {
        ShiftItem sb = (ShiftItem) other;
        boolean for_mesai_b = StringUtils.contains(sb.title, "Mesai", true);
        ShiftItem sa = (ShiftItem) obj;
        boolean for_mesai_a = StringUtils.contains(sa.title, "Mesai", true);
        // Operands are reversed so titles containing "Mesai", ignoring case, sort before the rest.
        return IoUtils.compareValues(for_mesai_b, for_mesai_a);
    }
}
