/*
 * Yields the indices held by an IndexSnapshot into a YieldScope in three passes: every entry of
 * the explicit indices array if there is one, then each set bit of lowMask as offset plus bit,
 * then each set bit of highMask shifted 64 further.
 */
package app.events

import sequence.YieldScope

internal class IndexFlowCollector(private val owner: IndexSnapshot) {
    suspend fun collect(collector: YieldScope<Int>) {
        val explicit = owner.indices
        if (explicit != null) {
            for (g in explicit.indices) collector.yieldValue(explicit[g])
        }
        val low = owner.lowMask
        if (low != 0L) {
            for (bit in 0 until Long.SIZE_BITS) {
                if ((low and (1L shl bit)) != 0L) collector.yieldValue(owner.offset + bit)
            }
        }
        val high = owner.highMask
        if (high != 0L) {
            for (bit in 0 until Long.SIZE_BITS) {
                // For offset 10, bit 3 of highMask yields 10 + 64 + 3 = 77.
                if ((high and (1L shl bit)) != 0L) collector.yieldValue(owner.offset + Long.SIZE_BITS + bit)
            }
        }
    }
}
