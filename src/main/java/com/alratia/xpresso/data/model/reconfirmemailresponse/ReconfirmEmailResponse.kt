/*
 * Reads a reconfirmation reply from JSON, where the response code and data arrive as strings.
 */
package com.alratia.xpresso.data.model.reconfirmemailresponse

import com.google.gson.annotations.SerializedName

class ReconfirmEmailResponse(

    @SerializedName("responseCode") val responseCode: String,
    @SerializedName("message") val errorMessage: String,
    @SerializedName("data") val data: String

)
