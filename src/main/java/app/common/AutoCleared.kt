@file:JvmName("AutoCleared")

package app.common

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property of this fragment that is cleared when its view is destroyed (AutoClearedValue). */
fun <T : Any> Fragment.autoCleared(): ReadWriteProperty<Fragment, T> = AutoClearedProperty(AutoClearedValue(this))

/** The same as [Fragment.autoCleared], with the fragment as an argument. */
@JvmName("autoClearedOf")
fun <T : Any> autoCleared(fragment: Fragment): ReadWriteProperty<Fragment, T> = fragment.autoCleared()

/**
 * Gives the untyped AutoClearedValue a typed property face; all storage and clearing stay in the
 * holder.
 */
private class AutoClearedProperty<T : Any>(private val holder: AutoClearedValue) : ReadWriteProperty<Fragment, T> {
    // The cast is unchecked under erasure, so a value of another type fails only where the caller
    // uses it as T.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T = holder.getValue(thisRef, property) as T

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) = holder.setValue(thisRef, property, value)
}
