package com.alratia.xpresso.data.model

/**
 * Drags of one shape during a test: startPoint is set while a drag that began on the shape is
 * under way; count and duration (milliseconds) grow with each completed drop.
 */
data class ShapeDrag(
    var shapeId: String,
    var startPoint: Boolean,
    var endPoint: Boolean,
    var count: Long,
    var startTime: Long,
    var duration: Long
)
