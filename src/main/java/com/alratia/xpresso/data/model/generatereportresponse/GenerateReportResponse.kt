package com.alratia.xpresso.data.model.generatereportresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable and defaults to null, so any may be absent.
 */
data class GenerateReportResponse(
    @field:b_2("responseCode")
    var responseCode: Int? = null,

    @field:b_2("data")
    var data: String? = null,

    @field:b_2("message")
    var message: String? = null
)
