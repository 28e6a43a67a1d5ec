package app.coroutines;

import app.helpers.ResultHolder;

public abstract class CoroutineDefaults {
    /**
     * Shared holder built from three nulls; cachedContext is mutable and starts null.
     */
    public static final ResultHolder EMPTY_CONTEXT = new ResultHolder(null, null, null);
    public static ResultHolder cachedContext;
}
