package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Exposes an OnBackPressedDispatcher in addition to whatever LifecycleOwner requires.
 */
public interface OnBackPressedDispatcherProvider extends LifecycleOwner {
    /**
     * Implementers supply the dispatcher through which back presses for this owner are handled.
     */
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
