package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list for Java callers. */
public final class DefaultValues {
    /**
     * Read-only: calling add or remove on it from Java throws UnsupportedOperationException.
     */
    public static final List<Object> EMPTY_LIST = CollectionsKt.emptyList();

    private DefaultValues() {
    }
}
