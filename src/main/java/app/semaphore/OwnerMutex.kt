package app.semaphore

import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex

/**
 * A mutex that keeps its holder in a field set through an atomic updater; release and push unlock
 * it for the given owner (unlock fails when the mutex is held by another owner).
 */
internal class OwnerMutex(private val mutex: Mutex = Mutex()) {
    /**
     * The updater finds this field by name and type through reflection. It must therefore stay a
     * volatile public field called owner of a reference type.
     */
    @Volatile
    @JvmField
    var owner: Any? = null

    /**
     * Mutex.unlock throws IllegalStateException when the mutex is not locked or is held by another
     * owner.
     */
    fun release(owner: Any?) = mutex.unlock(owner)

    fun push(owner: Any?) = release(owner)

    companion object {
        @JvmField
        val updater: AtomicReferenceFieldUpdater<OwnerMutex, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OwnerMutex::class.java, Any::class.java, "owner")
    }
}

/** A coroutine waiting for an OwnerMutex, with the owner ([value]) it will hold it for. */
internal class MutexWaiter(val continuation: CancellableContinuation<Unit>, val value: Any?)

/** One segment of a semaphore's waiter queue: a fixed number of slots, linked to the one before. */
internal class SemaphoreSegment(val id: Long, val prev: SemaphoreSegment?) {
    val acquirers = AtomicReferenceArray<Any?>(SEGMENT_SIZE)
}

internal fun createSegment(id: Long, prev: SemaphoreSegment?) = SemaphoreSegment(id, prev)

/**
 * Number of waiter slots in each segment.
 */
private const val SEGMENT_SIZE = 16
