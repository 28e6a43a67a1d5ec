package com.alratia.xpresso.data.model.reconfirmemailresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * The message key maps to errorMessage; responseCode is a String here, unlike the Int elsewhere.
 */
class ReconfirmEmailResponse(

    @b_2("responseCode") val responseCode: String,
    @b_2("message") val errorMessage: String,
    @b_2("data") val data: String

)
