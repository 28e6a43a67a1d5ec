package app.testing

import androidx.navigation.NavDirections

/** The navigation actions of the shape order recall screen. */
class ShapeOrderRecallFragmentDirections private constructor() {
    /**
     * The constructor is private, so the actions are reached only through the companion.
     */
    companion object {
        /** The test is complete: on to the report (TestCompletedDirections). */
        fun actionShapeOrderRecallFragmentToTestCompleted(): NavDirections = TestCompletedDirections()
    }
}
