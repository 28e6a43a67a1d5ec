/*
 * Base for coroutines with restricted suspension, which always report EmptyCoroutineContext. The
 * constructor rejects any non-null completion whose context is a different object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

public abstract class RestrictedCoroutineImpl extends BaseContinuationImpl {
    public RestrictedCoroutineImpl(Continuation<Object> completion) {
        super(completion);
        // The check compares by reference to the singleton, and a null completion passes.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
