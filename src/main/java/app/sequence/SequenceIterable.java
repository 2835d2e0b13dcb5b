package app.sequence;

import java.util.Iterator;

import app.markers.ReadOnlyMarker;
import app.text.DerivedSequenceIterator;

/**
 * Lets a DerivedSequence be used as an Iterable; each iterator() call starts a new pass.
 */
public final class SequenceIterable implements Iterable, ReadOnlyMarker {
    public final DerivedSequence sequence;

    public SequenceIterable(DerivedSequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public final Iterator iterator() {
        return new DerivedSequenceIterator(this.sequence);
    }
}
