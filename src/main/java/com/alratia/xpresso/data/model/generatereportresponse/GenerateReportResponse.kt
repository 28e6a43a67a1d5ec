/*
 * Holds a report-generation reply as Gson maps it: a response code, a plain string payload and a
 * message.
 */
package com.alratia.xpresso.data.model.generatereportresponse

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the reply leaves that property null.
 */
data class GenerateReportResponse(
    @field:SerializedName("responseCode")
    var responseCode: Int? = null,

    @field:SerializedName("data")
    var data: String? = null,

    @field:SerializedName("message")
    var message: String? = null
)
