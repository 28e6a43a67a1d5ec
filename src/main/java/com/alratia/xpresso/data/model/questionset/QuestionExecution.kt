/*
 * Wraps a list of ListQuestionAudio items that starts empty rather than null.
 */
package com.alratia.xpresso.data.model.questionset

import com.google.gson.annotations.SerializedName

data class QuestionExecution(
    @SerializedName("listQuestionAudio")
    var listQuestionAudio: ArrayList<ListQuestionAudio> = arrayListOf()
)
