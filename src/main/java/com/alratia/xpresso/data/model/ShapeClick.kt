package com.alratia.xpresso.data.model

/**
 * Taps on one shape during a test: how many, when the current one started and their total
 * duration in milliseconds. shapeId is the tag of the shape's view.
 */
data class ShapeClick(
    var shapeId: String,
    var startPoint: Boolean,
    var endPoint: Boolean,
    var count: Long,
    var startTime: Long,
    var duration: Long
)
