/*
 * Helper functions over the sequence classes: taking a first item, building a
 * mapped-then-NullCheck-filtered sequence, and collecting a sequence into a List.
 */
package sequence;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequencesKt {
    public static Object firstOrNull(FilteringSequence filteringSequence) {
        SequenceIterator sequenceIterator = new SequenceIterator(filteringSequence);
        if (!sequenceIterator.hasNext())
            return null;
        return sequenceIterator.next();
    }
    /**
     * Each item is first passed through predicate as a mapping (mode 1), and the results are then
     * kept only where NullCheck returns false.
     */
    public static FilteringSequence filter(Sequence source, Function1 predicate) {
        TransformingSequence transform = new TransformingSequence(source, predicate, 1);
        return new FilteringSequence(transform);
    }
    public static List toList(final Sequence sequence) {
        final Iterator iterator = sequence.iterator();
        // Zero and one items return Kotlin's emptyList() and listOf() results; only two or more
        // items build a new ArrayList.
        if (!iterator.hasNext()) {
            return kotlin.collections.CollectionsKt.emptyList();
        }
        final Object first = iterator.next();
        if (!iterator.hasNext()) {
            return kotlin.collections.CollectionsKt.listOf(first);
        }
        final ArrayList<Object> list = new ArrayList<Object>();
        list.add(first);
        do {
            list.add(iterator.next());
        } while (iterator.hasNext());
        return list;
    }
}
