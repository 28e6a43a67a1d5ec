package com.alratia.xpresso.ui.shapeorder

import com.alratia.xpresso.data.entity.ShapeExecutionEntity as ShapeRecord

/** One shape's record of this screen: its code, then its click and drag counts and times. */
internal fun ShapeOrderFragment.ShapeExecutionEntity(
    shapeType: Int,
    clickCount: Long,
    clickDuration: Long,
    dragCount: Long?,
    dragDuration: Long?
): ShapeRecord = ShapeRecord(shapeType, clickCount, clickDuration, dragCount, dragDuration)
