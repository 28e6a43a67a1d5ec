package com.alratia.xpresso.data.model.testsaverequest

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one question's recorded answer. The outside-click fields and shapeExecution are nullable,
 * so they may be absent. shapeData maps a string key to an Int.
 */
data class QuestionData (
        @b_2(value = "QuestionId")
        val questionId: Int,
        @b_2(value = "QuestionTime")
        val questionTime: String,
        @b_2(value = "OutSideClickTime")
        val outSideClickTime: Long?,
        @b_2(value = "OutSideTotalClick")
        val outSideTotalClick: Long?,
        @b_2(value = "ShapeData")
        val shapeData: HashMap<String,Int>,
        @b_2(value = "ShapeExecution")
        val shapeExecution: ArrayList<ShapeExecution>?
)
