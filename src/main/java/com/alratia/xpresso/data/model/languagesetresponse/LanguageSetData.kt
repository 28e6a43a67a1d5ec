/*
 * Describes one language entry in a language-set reply. Gson maps it from a capitalised "Id" key
 * and lowercase shortcode, name, number and url keys.
 */
package com.alratia.xpresso.data.model.languagesetresponse

import com.google.gson.annotations.SerializedName

class LanguageSetData(
    @field:SerializedName("Id")
    val id: String,
    @field:SerializedName("shortcode")
    val shortcode: String,
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("number")
    val number: Int,
    @field:SerializedName("url")
    val url: String
)
