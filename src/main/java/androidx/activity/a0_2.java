package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Exposes an OnBackPressedDispatcher in addition to whatever LifecycleOwner requires.
 */
public interface a0_2 extends LifecycleOwner {
    OnBackPressedDispatcher a();
}
