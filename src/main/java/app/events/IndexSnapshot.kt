package app.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * A set of int indices: those in offset until offset + 128 as the bits of lowMask and highMask,
 * and any others in the array indices.
 */
internal class IndexSnapshot(val lowMask: Long, val highMask: Long, val offset: Int, val indices: IntArray?) {
    /** The indices in the set, in the order IndexFlowCollector yields them. */
    fun asFlow(): Flow<Int> = flow { IndexFlowCollector(this@IndexSnapshot).collect(this) }
}

/**
 * A thin wrapper over emit for the suspend collectors in this package.
 */
internal suspend fun <T> FlowCollector<T>.yieldValue(value: T) = emit(value)
