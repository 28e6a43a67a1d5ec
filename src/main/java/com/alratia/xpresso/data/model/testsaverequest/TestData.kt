/*
 * Pairs a try number with its list of QuestionData entries for the save request.
 */
package com.alratia.xpresso.data.model.testsaverequest

import com.google.gson.annotations.SerializedName

data class TestData (
        @SerializedName(value = "TestTry")
        val testTry:Int,
        @SerializedName(value = "QuestionData")
        val questionData: List<QuestionData>
)
