/*
 * Describes one language file entry with its code, name, file path and version number. Each value
 * is null when Gson finds no key for it.
 */
package com.alratia.xpresso.data.model.languagesetversionresponse

import com.google.gson.annotations.SerializedName

/**
 * The property langaugeCode is spelled that way in Kotlin but reads the JSON key languageCode.
 */
data class LanguageSetVersionData(
    @field:SerializedName("id")
    var id: Int? = null,

    @field:SerializedName("languageCode")
    var langaugeCode: String? = null,

    @field:SerializedName("filePath")
    var filePath: String? = null,

    @field:SerializedName("fileVersion")
    var fileVersion: Int? = null,

    @field:SerializedName("languageName")
    var languageName: String? = null,
)
