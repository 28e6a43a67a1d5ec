package app.semaphore

// Releases the waiter's owner when its continuation is cancelled; kind 0 only releases,
// any other kind stores the owner on the semaphore first
internal class ReleaseOnCancel(
    private val semaphore: StreamSink,
    private val waiter: SessionJsonCodec,
    private val kind: Int
) : (Throwable?) -> Unit {
    /**
     * Both branches call onCancel; the kind check there decides whether the owner is stored before
     * release.
     */
    override fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> onCancel(p1)
            else -> onCancel(p1)
        }
    }

    private fun onCancel(it: Throwable?) {
        when (kind) {
            0 -> semaphore.release(waiter.value)
            else -> {
                // Stores the waiter's owner on the semaphore before releasing it.
                StreamSink.updater.set(semaphore, waiter.value)
                semaphore.release(waiter.value)
            }
        }
    }
}
