package aboutyou.actions

/** Receives the answer chosen in an about-you option sheet. */
interface AboutYouActions {
    /**
     * Called with the answer as text; what it updates depends on the implementer.
     */
    fun navigate(value: String)
}
