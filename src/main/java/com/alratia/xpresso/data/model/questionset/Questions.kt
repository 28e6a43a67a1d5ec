/*
 * Pairs a nullable question id with its execution, which defaults to a new empty
 * QuestionExecution.
 */
package com.alratia.xpresso.data.model.questionset

import com.google.gson.annotations.SerializedName

data class Questions (
        @SerializedName("questionId")
        var questionId: Int? = null,

        @SerializedName("questionExecution")
        var questionExecution: QuestionExecution? = QuestionExecution()
)
