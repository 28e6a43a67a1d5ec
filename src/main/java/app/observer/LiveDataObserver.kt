package app.observer

import androidx.lifecycle.Observer

/**
 * A LiveData observer handing each value to a screen's handler. kind is the number of the screen's
 * observers (8 shape order, 10 splash, 11 report); every kind hands the value on unchanged.
 */
class LiveDataObserver(val kind: Int, private val handler: (Any?) -> Any?) : Observer<Any?> {
    /**
     * kind plays no part here, and the handler's return value is dropped.
     */
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
