/*
 * Wraps a list of question set version entries with a response code and message from the server.
 */
package com.alratia.xpresso.data.model.questionsetversionresponse

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class QuestionSetVersionResponse (

    @SerializedName("responseCode") var responseCode : Int? = null,
    @SerializedName("data") var data : ArrayList<QuestionSetVersionData> = arrayListOf(),
    @SerializedName("message") var message : String? = null

)
