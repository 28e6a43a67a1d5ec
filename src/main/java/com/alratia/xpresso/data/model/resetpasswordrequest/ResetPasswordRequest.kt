/*
 * Pairs a password with a token for a password reset request.
 */
package com.alratia.xpresso.data.model.resetpasswordrequest

class ResetPasswordRequest(var password: String, var token: String)
