/*
 * Wraps a TransformingSequence and hands itself to SequenceIterator, which keeps only the source
 * items for which the NullCheck predicate returns false, matching the stored sendWhen.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class FilteringSequence implements Sequence {
    public final Sequence source;
    public final boolean sendWhen;
    public final Function1 predicate;

    public FilteringSequence(TransformingSequence source) {
        super();
        NullCheck nullCheck = NullCheck.INSTANCE;

        this.source = source;
        this.sendWhen = false;
        this.predicate = nullCheck;

    }

    @Override
    public final Iterator iterator() {
        return new SequenceIterator(this);
    }
}
