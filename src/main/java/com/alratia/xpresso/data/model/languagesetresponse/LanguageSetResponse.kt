package com.alratia.xpresso.data.model.languagesetresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Keys are capitalised here, unlike the lower-case "responseCode" and "data" in
 * LanguageSetVersionResponse.
 */
class LanguageSetResponse(
    @field:b_2("ResponseCode")
    val responseCode: Int,
    @field:b_2("ErrorMessage")
    val errorMessage: String,
    @field:b_2("Data")
    val data: List<LanguageSetData>
)
