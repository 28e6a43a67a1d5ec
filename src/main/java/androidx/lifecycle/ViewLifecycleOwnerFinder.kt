/*
 * Acts as one of three one-argument functions, chosen by kind. Kind 0 builds a SavedStateHandlesVM
 * from creation extras, kind 1 steps from a view to its parent view, and any other kind reads the
 * LifecycleOwner stored in a view's tag. INSTANCE holds kind 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.view.View
import kotlin.jvm.functions.Function1
import com.alratia.xpresso.global.R
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras

class ViewLifecycleOwnerFinder(@JvmField val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val INSTANCE: ViewLifecycleOwnerFinder = ViewLifecycleOwnerFinder(0)
    }

    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            // initializer block: the receiver is only checked, a new holder view model is created
            0 -> {
                receiver as CreationExtras
                SavedStateHandlesVM()
            }
            // Yields null when the parent is missing or is not a View, so an upward walk stops
            // there.
            1 -> (receiver as View).getParent() as? View
            else -> (receiver as View).getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner
        }
    }
}
