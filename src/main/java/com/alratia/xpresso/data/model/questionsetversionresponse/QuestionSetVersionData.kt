package com.alratia.xpresso.data.model.questionsetversionresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is nullable with a null default, so an entry missing any key still builds; callers
 * must null-check before use.
 */
data class QuestionSetVersionData (

    @b_2("id") var id : Int? = null,
    @b_2("languageCode") var languageCode : String? = null,
    @b_2("questionSetVersion") var questionSetVersion : String? = null,
    @b_2("filePath") var filePath : String? = null,
    @b_2("fileVersion") var fileVersion : Int? = null,
    @b_2("audioZipPath") var audioZipPath : String? = null

)
