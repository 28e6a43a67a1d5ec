package sequence

import kotlinx.coroutines.flow.FlowCollector

/** Where a generator hands its values, one at a time (yieldValue): a flow's collector. */
typealias YieldScope<T> = FlowCollector<T>
