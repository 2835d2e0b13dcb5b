package app.sequence;

import java.util.Iterator;

import app.collections.NoElementsIterator;

/**
 * Shared empty sequence; every iterator() call returns the same empty iterator.
 */
public final class EmptySequence implements PresetIndex {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return NoElementsIterator.INSTANCE;
    }
}
