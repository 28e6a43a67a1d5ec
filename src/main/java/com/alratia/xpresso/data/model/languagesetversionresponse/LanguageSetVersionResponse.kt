/*
 * Wraps a version reply from Gson: a nullable response code and message, plus a list of
 * LanguageSetVersionData entries.
 */
package com.alratia.xpresso.data.model.languagesetversionresponse

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

/**
 * data starts as an empty list, so a reply with no data key gives no entries rather than null.
 */
data class LanguageSetVersionResponse(
    @field:SerializedName("responseCode")
    var responseCode: Int? = null,

    @field:SerializedName("data")
    var data: ArrayList<LanguageSetVersionData> = arrayListOf(),

    @field:SerializedName("message")
    var message: String? = null,
)
