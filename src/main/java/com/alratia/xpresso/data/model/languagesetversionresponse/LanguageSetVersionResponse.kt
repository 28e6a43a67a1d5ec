package com.alratia.xpresso.data.model.languagesetversionresponse

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b_2

/**
 * data defaults to an empty list rather than null; the other fields default to null.
 */
data class LanguageSetVersionResponse(
    @field:b_2("responseCode")
    var responseCode: Int? = null,

    @field:b_2("data")
    var data: ArrayList<LanguageSetVersionData> = arrayListOf(),

    @field:b_2("message")
    var message: String? = null,
)
