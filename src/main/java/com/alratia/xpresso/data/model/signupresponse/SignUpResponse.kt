/*
 * Wraps a sign-up reply: the JSON "message" key fills errorMessage, and data may be null.
 */
package com.alratia.xpresso.data.model.signupresponse

import com.google.gson.annotations.SerializedName

class SignUpResponse(
    @SerializedName("responseCode")
    var responseCode: Int,
    @SerializedName("message")
    var errorMessage: String,
    @SerializedName("data")
    var data: SignUpData?
)
