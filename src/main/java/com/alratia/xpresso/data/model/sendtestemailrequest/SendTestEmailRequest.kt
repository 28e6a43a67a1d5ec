/*
 * Holds the email, initial and language values sent to request a test email.
 */
package com.alratia.xpresso.data.model.sendtestemailrequest

class SendTestEmailRequest(
    var email: String,
    var initial: String,
    var language: String
)
