/*
 * Adapts a Sequence to java.lang.Iterable for for-each use; every iterator() call is passed
 * straight to the wrapped sequence.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SequenceIterable implements Iterable, KMappedMarker {

    public final Sequence sequence;

    public SequenceIterable(Sequence textSequence) {
        this.sequence = textSequence;
    }

    @Override
    public final Iterator iterator() {
        return this.sequence.iterator();
    }
}
