/*
 * Maps the parent's source items one by one: hasNext() defers to the source iterator, and next()
 * returns parent.transform applied to the next source item, computed only when asked.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class TransformingIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final TransformingSequence parent;

    public TransformingIterator(TransformingSequence transformingSequence) {
        super();
        this.parent = transformingSequence;
        // The parent's source must be a Sequence here; a Function0 source would fail this cast.
        this.iterator = ((Sequence)this.parent.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }
    @Override
    public final Object next() {
        return this.parent.transform.invoke(this.iterator.next());
    }
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
