package app.sequence;

import java.util.Iterator;

/**
 * Keeps elements whose predicate result equals sendWhen, so false inverts the filter; each
 * iterator() starts a fresh pass over source.
 */
public final class FilteredSequence implements PresetIndex {
    public final PresetIndex source;
    public final boolean sendWhen;
    public final app.functions.Action2 predicate;

    public FilteredSequence(PresetIndex presetIndex, boolean sendWhen, app.functions.Action2 predicate) {
        this.source = presetIndex;
        this.sendWhen = sendWhen;
        this.predicate = predicate;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
