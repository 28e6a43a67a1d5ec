/*
 * Runs a coroutine step under a context that is given at construction or taken from the
 * completion. It wraps itself with that context's ContinuationInterceptor the first time it is
 * needed and caches the result. intercepted() fills the cache and releaseIntercepted() returns it
 * to the interceptor, then leaves CompletedContinuation.INSTANCE in the cache. A later
 * intercepted() call returns that marker instead of intercepting again.
 */
package app.coroutines;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

public abstract class CoroutineImpl extends BaseContinuationImpl {
    private final CoroutineContext _context;
    private transient Continuation<Object> intercepted;

    public CoroutineImpl(Continuation<Object> completion) {
        // With a null completion the stored context is null, so every later getContext() call
        // fails its null check.
        this(completion, completion != null ? completion.getContext() : null);
    }

    public CoroutineImpl(Continuation<Object> completion, CoroutineContext _context) {
        super(completion);
        this._context = _context;
    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext coroutineContext = this._context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    public final Continuation<Object> intercepted() {
        Continuation<Object> continuation = this.intercepted;
        if (continuation == null) {
            ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) getContext().get(ContinuationInterceptor.Key);
            // With no interceptor in the context, the continuation stands for itself.
            continuation = continuationInterceptor != null ? continuationInterceptor.interceptContinuation(this) : this;
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        Continuation<?> continuation = this.intercepted;
        // Only a continuation the interceptor produced is handed back: null means intercepted()
        // never ran, and self means no interceptor was found.
        if (!(continuation == null || continuation == this)) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuation);
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }
}
