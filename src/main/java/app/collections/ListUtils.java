package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.toList (a read-only copy) for Java callers. */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * A copy, so later changes to elements do not show; empty input gives the shared empty list.
     */
    public static <T> List<T> toList(Iterable<? extends T> elements) {
        return CollectionsKt.toList(elements);
    }
}
