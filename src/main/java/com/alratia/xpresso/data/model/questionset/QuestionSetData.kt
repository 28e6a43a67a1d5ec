/*
 * Root of a nested tree: each of its Questions holds a QuestionExecution, which holds
 * ListQuestionAudio items. The JSON key "Id" keeps its capital letter, and questions starts empty.
 */
package com.alratia.xpresso.data.model.questionset

import com.google.gson.annotations.SerializedName

data class QuestionSetData(
        @SerializedName("version")
        var version: String? = null,
        @SerializedName("Id")
        var Id: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("lang")
        var lang: String? = null,
        @SerializedName("isActive")
        var isActive: Boolean? = null,
        @SerializedName("questions")
        var questions: ArrayList<Questions> = arrayListOf()
)
