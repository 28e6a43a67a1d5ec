/*
 * Wraps a reset-mail reply, whose payload comes from the capitalised key "Data", whereas
 * LoginResponse reads "data".
 */
package com.alratia.xpresso.data.model.passwordresetmailresponse

import com.google.gson.annotations.SerializedName

class PasswordResetMailResponse(
    @SerializedName("responseCode")
    var responseCode: Int,
    @SerializedName("message")
    var errorMessage: String,
    @SerializedName("Data")
    var data: PasswordResetMailData?
)
