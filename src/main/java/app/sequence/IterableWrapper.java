package app.sequence;

import java.util.Iterator;

import app.ranges.ElementRange;

public final class IterableWrapper implements PresetIndex {
    public final int mode;
    public final Object wrapped;

    public IterableWrapper(Object wrapped, int mode) {
        this.mode = mode;
        this.wrapped = wrapped;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0:
                // Mode 0 hands back the same wrapped iterator on every call, so it can be
                // traversed only once; other modes ask the range for a fresh iterator.
                return (Iterator) this.wrapped;
            default:
                return ((ElementRange) this.wrapped).iterator();
        }
    }
}
