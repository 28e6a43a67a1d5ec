package app.viewtree

import android.view.View
import android.view.ViewGroup

// Yields every child of the group, each followed by its own subtree
internal suspend fun SequenceScope<View>.walkViewTree(root: ViewGroup) {
    // Depth-first pre-order: each child is yielded before any of its descendants.
    for (i in 0 until root.childCount) {
        val child = root.getChildAt(i)
        yield(child)
        if (child is ViewGroup) {
            // Recursion depth grows with tree depth.
            walkViewTree(child)
        }
    }
}
