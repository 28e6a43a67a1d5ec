package app.numberorder

import com.alratia.xpresso.ui.numberorder.NumberOrderFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderThreeFragment
import com.alratia.xpresso.ui.numberorder.NumberOrderTwoFragment

// The number order screens' views and slot maps under the names their handlers use.
internal val NumberOrderFragment.binding get() = numberOrderFragmentBinding
/**
 * These are getters, so each read fetches the screen's field again and a replaced binding is
 * picked up.
 */
internal val NumberOrderThreeFragment.binding get() = numberOrderThreeFragmentBinding
internal val NumberOrderThreeFragment.tagDrawables get() = drawables
internal val NumberOrderTwoFragment.tagValues get() = shapeTagToDrawable
