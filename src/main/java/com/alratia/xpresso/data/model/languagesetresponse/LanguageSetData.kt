package com.alratia.xpresso.data.model.languagesetresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Key casing is mixed: "Id" is capitalised while every other key is lower-case.
 */
class LanguageSetData(
    @field:b_2("Id")
    val id: String,
    @field:b_2("shortcode")
    val shortcode: String,
    @field:b_2("name")
    val name: String,
    @field:b_2("number")
    val number: Int,
    @field:b_2("url")
    val url: String
)
