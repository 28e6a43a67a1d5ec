package app.collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's shared empty list under the name decompiled callers use. */
public final class DefaultValues {
    public static final List<Object> EMPTY_LIST = CollectionsKt.emptyList();

    private DefaultValues() {
    }
}
