/*
 * Lazily yields values by calling the sequence's source once and then applying its transform to
 * each previous value, stopping at the first null.
 */
package sequence

class GeneratorSequenceIterator<T : Any>(val sequence: TransformingSequence) : Iterator<T> {
    var current: T? = null

    // -2: first value not produced yet, -1: next value must be produced, 0: no more values, 1: value ready
    var state: Int = -2

    fun advance() {
        // Later calls feed the previous value to transform, so source 1 with transform +1 yields
        // 1, 2, 3 and so on.
        current = (if (state == -2) (sequence.source as () -> Any?)() else sequence.transform.invoke(current!!)) as T?
        state = if (current == null) 0 else 1
    }

    public override fun hasNext(): Boolean {
        if (state < 0) {
            advance()
        }
        return state == 1
    }

    @Suppress("UNCHECKED_CAST")
    public override fun next(): T {
        if (state < 0) {
            advance()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val value = current as T
        state = -1
        return value
    }
}
