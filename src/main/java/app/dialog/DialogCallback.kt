package app.dialog

/**
 * Result of an alert shown by AppUtils.showAlertDialog. positive is true for the positive button
 * and when the alert's countdown runs out, false for the negative button; twoButtons is the
 * alert's isCancelable, i.e. whether it offers a negative button at all.
 */
fun interface DialogCallback {
    /**
     * A timeout also arrives as positive true, so it cannot be told apart from a positive click.
     */
    fun onResult(positive: Boolean, twoButtons: Boolean)

    /** The negative button, which only two-button alerts show. */
    fun onNegativeClick() = onResult(false, true)
}
