package com.alratia.xpresso.data.model.loginresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * data is nullable and must be null-checked before use. responseCode is a non-null Int.
 */
class LoginResponse (
    @b_2("responseCode")
    var responseCode: Int,
    @b_2("message")
    var errorMessage: String,
    @b_2("data")
    var data:LoginData?
)
