/*
 * Holds one entry of a question set version list as read from JSON by Gson; every field is
 * nullable, so a missing key leaves null instead of failing.
 */
package com.alratia.xpresso.data.model.questionsetversionresponse

import com.google.gson.annotations.SerializedName

data class QuestionSetVersionData (

    @SerializedName("id") var id : Int? = null,
    @SerializedName("languageCode") var languageCode : String? = null,
    @SerializedName("questionSetVersion") var questionSetVersion : String? = null,
    @SerializedName("filePath") var filePath : String? = null,
    @SerializedName("fileVersion") var fileVersion : Int? = null,
    @SerializedName("audioZipPath") var audioZipPath : String? = null

)
