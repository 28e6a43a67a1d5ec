package app.viewtree

import android.view.View
import android.view.ViewGroup

// Yields the view itself, then all of its descendants
internal suspend fun SequenceScope<View>.visitViewTree(view: View) {
    // The root is yielded even when it is not a ViewGroup.
    yield(view)
    if (view is ViewGroup) {
        walkViewTree(view)
    }
}
