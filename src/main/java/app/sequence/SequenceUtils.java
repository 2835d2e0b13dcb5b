package app.sequence;

import androidx.lifecycle.s0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.functions.Action2;
import app.util.IoUtils;
import n5.s_2;

public abstract class SequenceUtils extends SequenceBase {
    public static Object firstOrNull(FilteredSequence sequence) {
        // Returns null both when nothing matches and when the first match is itself null.
        FilteredIterator iterator = new FilteredIterator(sequence);
        if (!iterator.hasNext()) {
            return null;
        }
        return iterator.next();
    }

    public static PresetIndex generateSequence(Action2 nextFunction, Object seed) {
        // A null seed yields the shared empty sequence without ever calling nextFunction.
        if (seed == null) {
            return EmptySequence.INSTANCE;
        }
        return new DerivedSequence(new s0_2(seed, 6), nextFunction);
    }

    public static FilteredSequence filterNot(PresetIndex presetIndex, Action2 transform) {
        DerivedSequence inner = new DerivedSequence(presetIndex, transform, 2);
        // sendWhen false keeps only the elements ExcludePredicate returns false for.
        return new FilteredSequence(inner, false, ExcludePredicate.INSTANCE);
    }

    public static List toList(PresetIndex presetIndex) {
        Iterator iterator = presetIndex.iterator();
        if (!iterator.hasNext()) {
            // Empty and single-element results are not ArrayLists; callers should not rely on
            // mutating the returned list.
            return s_2.e;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return IoUtils.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }
}
