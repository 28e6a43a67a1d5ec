/*
 * Describes one question's timing and outside clicks, plus a string-keyed map of Int values and a
 * list of ShapeExecution entries.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each field from its capitalized JSON key, such as QuestionId.
 */
data class ShapeData(

	@SerializedName("OutSideClickTime")
	val outSideClickTime: Int,

	@SerializedName("OutSideTotalClick")
	val outSideTotalClick: Int,

	@SerializedName("QuestionId")
	val questionId: Int,

	@SerializedName("QuestionTime")
	val questionTime: Int,

	@SerializedName("ShapeData")
	val shapeData: HashMap<String, Int>,

	@SerializedName("ShapeExecution")
	val shapeExecution: List<ShapeExecution>
)
