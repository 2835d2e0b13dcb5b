package app.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.markers.ReadOnlyMarker;

/**
 * Lazy iterator with two modes: mode 0 filters a FilteredSequence, and mode 1 yields
 * DerivedSequence values only while its function keeps returning true.
 */
public final class FilteredIterator implements Iterator, ReadOnlyMarker {
    public Object nextValue;
    public final int mode;
    public final PresetIndex source;
    public final Iterator iterator;
    // -1: not yet computed, 0: exhausted, 1: nextValue is ready
    public int state;

    public FilteredIterator(FilteredSequence filteredSequence) {
        this.mode = 0;
        this.source = filteredSequence;
        this.iterator = filteredSequence.source.iterator();
        this.state = -1;
    }

    /**
     * Pulls source elements until the predicate result equals sendWhen; once the source runs out,
     * state becomes 0 and iteration is over.
     */
    public void advanceToMatch() {
        FilteredSequence sequence = (FilteredSequence) this.source;
        while (true) {
            Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object value = iterator.next();
            boolean result = ((Boolean) sequence.predicate.invoke(value)).booleanValue();
            if (result == sequence.sendWhen) {
                this.nextValue = value;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * Reads a single element; the first value the function rejects is consumed and ends iteration,
     * even if later values would pass.
     */
    public void advanceNext() {
        Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            Object value = iterator.next();
            boolean result = (Boolean) ((app.functions.Action2) ((DerivedSequence) this.source).function).invoke(value);
            if (result) {
                this.state = 1;
                this.nextValue = value;
                return;
            }
        }
        this.state = 0;
    }

    /**
     * May consume source elements, but repeated calls are harmless because a ready value is held
     * until next takes it.
     */
    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    this.advanceToMatch();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    this.advanceNext();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.advanceToMatch();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object value = this.nextValue;
                // Clearing the slot drops the reference to the returned value; state -1 makes the
                // following call fetch afresh.
                this.nextValue = null;
                this.state = -1;
                return value;
            }
            default: {
                if (this.state == -1) {
                    this.advanceNext();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                Object value = this.nextValue;
                this.nextValue = null;
                this.state = -1;
                return value;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                // Both modes are read-only, so removal always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Mode 1 requires the DerivedSequence source to be a PresetIndex and its function to be an
     * Action2 returning Boolean.
     */
    public FilteredIterator(DerivedSequence derivedSequence) {
        this.mode = 1;
        this.source = derivedSequence;
        this.iterator = ((PresetIndex) derivedSequence.source).iterator();
        this.state = -1;
    }

}
