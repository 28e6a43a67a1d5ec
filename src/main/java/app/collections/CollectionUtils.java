package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's Iterable.toMutableList under the name decompiled callers use. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> List<T> toArrayList(Iterable<? extends T> elements) {
        return CollectionsKt.toMutableList(elements);
    }
}
