/*
 * Wraps a response code, the JSON "message" value stored as errorMessage, and validation data that
 * stays null when the "data" key is absent.
 */
package com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse

import com.google.gson.annotations.SerializedName

class DeepLinkTestValidationResponse(
    @SerializedName("responseCode")
    var responseCode: Int,
    @SerializedName("message")
    var errorMessage: String,
    @SerializedName("data")
    var data: DeepLinkTestValidationData?
)
