/*
 * Holds one shape's click and drag counts and times, all nullable and mutable.
 */
package com.alratia.xpresso.data.model.testsaverequest

data class ShapeExecution (
        var  shapeId:Int?,
        var  shapeClickCount:Long?,
        var  shapeClickTime:Long?,
        var  shapeDragCount:Long?,
        var  shapeDragTime:Long?
)
