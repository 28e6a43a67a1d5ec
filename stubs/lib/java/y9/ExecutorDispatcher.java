// Stands in for kotlinx.coroutines' ExecutorCoroutineDispatcherImpl (internal there): a dispatcher
// that runs coroutine blocks on an executor, through the library's Executor.asCoroutineDispatcher.
package y9;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * Lacks the library class's Delay and close, so delay() in its coroutines falls back to the
 * default timer.
 */
public final class ExecutorDispatcher extends CoroutineDispatcher {
    public final Executor executor;
    private final CoroutineDispatcher dispatcher;

    public ExecutorDispatcher(Executor executor) {
        this.executor = executor;
        this.dispatcher = ExecutorsKt.from(executor);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public String toString() {
        return dispatcher.toString();
    }
}
