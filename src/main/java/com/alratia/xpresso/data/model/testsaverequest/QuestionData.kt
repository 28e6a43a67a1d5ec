/*
 * Shapes one question for the save request: its id and time string, outside-click time and count,
 * a string-keyed integer map, and a per-shape execution list.
 */
package com.alratia.xpresso.data.model.testsaverequest

import com.google.gson.annotations.SerializedName

/**
 * Both outside-click fields and the execution list are nullable, so a question can be built
 * without them.
 */
data class QuestionData (
        @SerializedName(value = "QuestionId")
        val questionId: Int,
        @SerializedName(value = "QuestionTime")
        val questionTime: String,
        @SerializedName(value = "OutSideClickTime")
        val outSideClickTime: Long?,
        @SerializedName(value = "OutSideTotalClick")
        val outSideTotalClick: Long?,
        @SerializedName(value = "ShapeData")
        val shapeData: HashMap<String,Int>,
        @SerializedName(value = "ShapeExecution")
        val shapeExecution: ArrayList<ShapeExecution>?
)
