package com.alratia.xpresso.data.model.passwordresetmailresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * The data key here is "Data" with a capital letter, while LoginResponse uses "data". Keep each
 * one as it is.
 */
class PasswordResetMailResponse(
    @b_2("responseCode")
    var responseCode: Int,
    @b_2("message")
    var errorMessage: String,
    @b_2("Data")
    var data: PasswordResetMailData?
)
