/*
 * Pairs an email with the return URL for a reset-mail request.
 */
package com.alratia.xpresso.data.model.passwordresetmailrequest

class PasswordResetMailRequest(
    var email: String,
    var returnUrl: String
)
