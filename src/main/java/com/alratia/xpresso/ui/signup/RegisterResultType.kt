package com.alratia.xpresso.ui.signup

/**
 * Kinds of result the sign-up view model emits: loading, the server's answers, and each form field's
 * empty (ERROR_*) or invalid (VALIDATE_*) state.
 */
enum class RegisterResultType {
    /**
     * Reordering these changes ordinal() and compareTo(); put new kinds where existing ordinals
     * are kept.
     */
    LOADING,
    ACCOUNT_CREATED,
    EMAIL_ALREADY_EXISTS,
    ACCOUNT_NOT_CREATED,
    NO_INTERNET,
    CHECKBOX_NOT_CHECKED,
    ERROR_FIRST_NAME,
    ERROR_LEFT_NAME,
    ERROR_EMAIL,
    ERROR_PASSWORD,
    ERROR_PASSWORD_CONFIRM,
    VALIDATE_EMAIL,
    VALIDATE_FIRST_NAME,
    VALIDATE_LAST_NAME,
    VALIDATE_PASSWORD,
    VALIDATE_PASSWORD_CONFIRM,
    VALIDATE_REQUEST,
    PASSWORD_DID_NOT_MATCH
}
