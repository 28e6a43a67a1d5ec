package sequence;

import kotlin.collections.EmptyIterator;

import java.util.Iterator;

/**
 * One shared instance, and every call returns the same iterator object, EmptyIterator.INSTANCE.
 */
public final class EmptySequence implements Sequence {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
