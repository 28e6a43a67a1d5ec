/*
 * Pairs an email address with a return URL for a reconfirmation request.
 */
package com.alratia.xpresso.data.model.reconfirmemailrequest

class ReconfirmEmailRequest(var email: String, var returnUrl: String)
