/*
 * Mirrors ShapeData field for field and key for key, so one JSON object reads as either type.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

/**
 * Each ShapeExecution entry comes from the JSON ShapeExecution array.
 */
data class TestData(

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
