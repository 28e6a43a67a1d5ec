package com.alratia.xpresso.data.model.languagesetversionresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * The property is spelled langaugeCode, but its key stays "languageCode", so renaming the property
 * leaves the key unchanged.
 */
data class LanguageSetVersionData(
    @field:b_2("id")
    var id: Int? = null,

    @field:b_2("languageCode")
    var langaugeCode: String? = null,

    @field:b_2("filePath")
    var filePath: String? = null,

    @field:b_2("fileVersion")
    var fileVersion: Int? = null,

    @field:b_2("languageName")
    var languageName: String? = null,
)
