package com.alratia.xpresso.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.common.AutoClearedValue
import app.events.SwitchLambda

/** Clears the held value when the fragment's view is destroyed. */
class AutoClearedValueObserver(private val autoClearedValue: AutoClearedValue) : DefaultLifecycleObserver {
    /**
     * Registered on a view lifecycle, so the value is cleared when each view is destroyed, not
     * when the fragment is.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        autoClearedValue.value = null
    }
}

/**
 * Watches the fragment for as long as it is created: each new view lifecycle gets an
 * AutoClearedValueObserver (SwitchLambda kind 12).
 */
class AutoClearedFragmentObserver(private val autoClearedValue: AutoClearedValue) : DefaultLifecycleObserver {
    /**
     * A single observer instance, so removeObserver in onDestroy removes exactly what onCreate
     * added.
     */
    private val viewLifecycleOwnerObserver = Observer<LifecycleOwner?> { SwitchLambda(autoClearedValue, 12).invoke(it) }

    override fun onCreate(owner: LifecycleOwner) {
        // observeForever has no owner to end it, so the observer stays registered until onDestroy
        // removes it.
        autoClearedValue.fragment.viewLifecycleOwnerLiveData.observeForever(viewLifecycleOwnerObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        autoClearedValue.fragment.viewLifecycleOwnerLiveData.removeObserver(viewLifecycleOwnerObserver)
    }
}
