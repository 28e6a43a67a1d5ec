package com.alratia.xpresso.data.model.testsaverequest

import com.google.gson.annotations.SerializedName as b_2

/**
 * Groups a single attempt, identified by testTry, with its per-question data sent under
 * "QuestionData".
 */
data class TestData (
        @b_2(value = "TestTry")
        val testTry:Int,
        @b_2(value = "QuestionData")
        val questionData: List<QuestionData>
)
