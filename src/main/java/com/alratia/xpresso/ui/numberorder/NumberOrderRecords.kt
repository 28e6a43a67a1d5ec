package com.alratia.xpresso.ui.numberorder

import com.alratia.xpresso.data.entity.ShapeExecutionEntity as ShapeRecord

/** One shape's record of the blue/red number order: its position, then its contentious and drag counts and times. */
internal fun NumberOrderTwoFragment.ShapeExecutionEntity(
    shapeOrder: Int,
    contentousEventCount: Long,
    contentousEventDuration: Long,
    dragEventCount: Long?,
    dragEventDuration: Long?
): ShapeRecord = ShapeRecord(shapeOrder, contentousEventCount, contentousEventDuration, dragEventCount, dragEventDuration)

/** One shape's record of the big/small number order: its position, then its click and drag counts and times. */
internal fun NumberOrderThreeFragment.ShapeExecutionEntity(
    shapeExecutionCorrectValue: Int,
    shapeExecutionClickCount: Long,
    shapeExecutionClickDuration: Long,
    shapeExecutionDragCount: Long?,
    shapeExecutionDragDuration: Long?
): ShapeRecord = ShapeRecord(
    shapeExecutionCorrectValue, shapeExecutionClickCount, shapeExecutionClickDuration,
    shapeExecutionDragCount, shapeExecutionDragDuration
)
