package com.alratia.xpresso.ui.forgotpassword

/**
 * State of a password-reset request: under way, answered, failed with an error reply, or failed
 * with an exception.
 */
enum class LoadingState {
    /**
     * Reordering these changes ordinal() and compareTo() for every state.
     */
    LOADING,
    SUCCESS,
    ERROR,
    FAILURE
}

/**
 * Outcome of a reset request as shown to the user: uiValue false means the message is shown as a
 * toast.
 */
class AuthStatus(val uiValue: Boolean, val message: String)
