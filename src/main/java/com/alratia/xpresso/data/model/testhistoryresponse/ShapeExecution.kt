/*
 * Holds click and drag counts and times for the shape with id shapeId.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson reads each property from the JSON key of the same name.
 */
data class ShapeExecution(

	@SerializedName("shapeClickCount")
	val shapeClickCount: Int,

	@SerializedName("shapeClickTime")
	val shapeClickTime: Int,

	@SerializedName("shapeDragCount")
	val shapeDragCount: Int,

	@SerializedName("shapeDragTime")
	val shapeDragTime: Int,

	@SerializedName("shapeId")
	val shapeId: Int
)
