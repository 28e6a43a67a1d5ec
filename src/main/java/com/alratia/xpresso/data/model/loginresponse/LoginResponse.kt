/*
 * Wraps a login reply: a response code, the server's "message" read into errorMessage, and
 * optional LoginData.
 */
package com.alratia.xpresso.data.model.loginresponse

import com.google.gson.annotations.SerializedName

class LoginResponse (
    @SerializedName("responseCode")
    var responseCode: Int,
    @SerializedName("message")
    var errorMessage: String,
    @SerializedName("data")
    var data:LoginData?
)
