/*
 * Holds a source and a function and picks the iterator kind from mode when iterator() is called;
 * each iterator() call builds a new iterator over the source.
 */
package sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

// Mode 0 yields items while the function returns true, mode 1 maps each item, mode 2 iterates a StepGenerator source.
public final class TransformingSequence implements Sequence {
    public final int mode;
    public final Object source;
    public final Function1 transform;

    /**
     * Stores a Function0 as source, so this instance works only through the generator iterator
     * chosen for mode 2.
     */
    public TransformingSequence(final Function0 stepGenerator, final Function1 function) {
        super();
        this.mode = 2;
        this.source = stepGenerator;
        this.transform = function;
    }
    public TransformingSequence(final Sequence sequence, final Function1 transform, final int n) {
        super();
        this.mode = n;
        if (n != 1) {
            this.source = sequence;
            this.transform = transform;
            return;
        }
        this.source = sequence;
        this.transform = transform;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            case 0: {
                return new SequenceIterator(this);
            }
            case 1: {
                return new TransformingIterator(this);
            }
        }
        // Any mode other than 0 or 1 lands here.
        return new GeneratorSequenceIterator(this);
    }
}
