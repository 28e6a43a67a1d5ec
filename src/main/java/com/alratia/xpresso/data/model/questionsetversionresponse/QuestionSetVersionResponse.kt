package com.alratia.xpresso.data.model.questionsetversionresponse

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as b_2

/**
 * data defaults to an empty list, so a reply without it iterates as zero entries rather than null.
 */
data class QuestionSetVersionResponse (

    @b_2("responseCode") var responseCode : Int? = null,
    @b_2("data") var data : ArrayList<QuestionSetVersionData> = arrayListOf(),
    @b_2("message") var message : String? = null

)
