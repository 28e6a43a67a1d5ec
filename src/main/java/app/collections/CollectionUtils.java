/*
 * Copies any Iterable into a new mutable list through Kotlin's standard library, for Java code.
 */
package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.toMutableList for Java callers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> toArrayList(Iterable<? extends T> elements) {
        return CollectionsKt.toMutableList(elements);
    }
}
