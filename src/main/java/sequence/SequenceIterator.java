/*
 * Lazily walks the source's iterator with one item of look-ahead held in nextItem. Whichever of
 * hasNext() or next() runs while state is -1 does the look-ahead, and next() sets state back to
 * -1, so repeated hasNext() calls consume nothing. Once state becomes 0 nothing resets it, and
 * every later next() throws NoSuchElementException.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

// Mode 0 yields the items a FilteringSequence accepts; mode 1 yields items only while the function returns true.
public final class SequenceIterator implements Iterator, KMappedMarker {
    // -1: not computed yet, 0: no more items, 1: nextItem is ready
    public int state;
    /**
     * Pending item; cleared in next() so the iterator keeps no reference to an item already handed
     * out.
     */
    public Object nextItem;
    public final Iterator iterator;
    public final int mode;
    public final Sequence source;

    public SequenceIterator(final FilteringSequence filteringSequence) {
        super();
        this.mode = 0;
        this.source = filteringSequence;
        this.iterator = filteringSequence.source.iterator();
        this.state = -1;
    }
    public SequenceIterator(final TransformingSequence transformingSequence) {
        super();
        this.mode = 1;
        this.source = transformingSequence;
        this.iterator = ((Sequence) transformingSequence.source).iterator();
        this.state = -1;
    }

    /**
     * Skips rejected items in a loop. Example: source a, b, c with predicate results true, false,
     * true and sendWhen false yields b, then finishes.
     */
    public final void computeNextMatch() {
        while (this.iterator.hasNext()) {
            final Object next = this.iterator.next();
            if ((boolean)((FilteringSequence)this.source).predicate.invoke(next) == ((FilteringSequence)this.source).sendWhen) {
                this.nextItem = next;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }
    /**
     * Looks at exactly one item: a false result ends iteration for good, so with results true,
     * false, true only the first item is yielded and the third is never read. The transform must
     * return a Boolean, or the cast fails.
     */
    public final void computeNextMapped() {
        if (this.iterator.hasNext()) {
            final Object next = this.iterator.next();
            if ((boolean)((TransformingSequence)this.source).transform.invoke(next)) {
                this.state = 1;
                this.nextItem = next;
                return;
            }
        }
        this.state = 0;
    }
    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.computeNextMatch();
                }
                return this.state == 1;
            }
        }
        if (this.state == -1) {
            this.computeNextMapped();
        }
        return this.state == 1;
    }
    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    this.computeNextMatch();
                }
                if (this.state == 0) {
                    throw new NoSuchElementException();
                }
                final Object item = this.nextItem;
                this.nextItem = null;
                this.state = -1;
                return item;
            }
        }
        if (this.state == -1) {
            this.computeNextMapped();
        }
        if (this.state == 0) {
            throw new NoSuchElementException();
        }
        final Object item = this.nextItem;
        this.nextItem = null;
        this.state = -1;
        return item;
    }
    /**
     * Both modes refuse removal; the iterator is read-only.
     */
    @Override
    public final void remove() {
        switch (this.mode) {
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
