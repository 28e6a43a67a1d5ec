/*
 * Wraps a language-set reply whose JSON keys are capitalised, unlike the version reply. Data holds
 * the LanguageSetData entries.
 */
package com.alratia.xpresso.data.model.languagesetresponse

import com.google.gson.annotations.SerializedName

class LanguageSetResponse(
    @field:SerializedName("ResponseCode")
    val responseCode: Int,
    @field:SerializedName("ErrorMessage")
    val errorMessage: String,
    @field:SerializedName("Data")
    val data: List<LanguageSetData>
)
