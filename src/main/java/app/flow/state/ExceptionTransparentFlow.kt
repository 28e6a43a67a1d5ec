/*
 * Implements Flow in two ways picked by mode. Either one stored value goes straight to the
 * collector, or a stored suspend block runs against a SafeCollector that wraps the caller's
 * collector and the current coroutine context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.flow.state

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

// Mode 1 emits a single value, any other mode runs a collector block.
class ExceptionTransparentFlow<T : Any?>(
    private val source: Any?,
    private val mode: Int,
) : Flow<T> {
    /**
     * Fixes mode 2, so a flow built this way always treats its source as the collector block.
     */
    constructor(block: suspend FlowCollector<T>.() -> Unit) : this(block, 2)

    override suspend fun collect(collector: FlowCollector<T>) {
        when (this.mode) {
            1 -> collector.emit(this.source as T)
            else -> {
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (this.source as suspend FlowCollector<T>.() -> Unit).invoke(safeCollector)
                } finally {
                    // Runs in finally so the SafeCollector's intercepted continuation is released
                    // even when the block throws or is cancelled.
                    safeCollector.releaseIntercepted()
                }
            }
        }
    }
}
