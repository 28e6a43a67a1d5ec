package app.semaphore

// Releases the waiter's owner when its continuation is cancelled; kind 0 only releases,
// any other kind stores the owner on the semaphore first
internal class ReleaseOnCancel(
    private val semaphore: OwnerMutex,
    private val waiter: MutexWaiter,
    private val kind: Int
) : (Throwable?) -> Unit {
    /**
     * Both branches call onCancel; the kind check there decides whether the owner is stored before
     * release.
     */
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> onCancel(cause)
            else -> onCancel(cause)
        }
    }

    private fun onCancel(it: Throwable?) {
        when (kind) {
            0 -> semaphore.release(waiter.value)
            else -> {
                // Stores the waiter's owner on the semaphore before releasing it.
                OwnerMutex.updater.set(semaphore, waiter.value)
                semaphore.release(waiter.value)
            }
        }
    }
}
