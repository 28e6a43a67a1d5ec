/*
 * Maps one row of shape_execution_entity through Room, holding a shape id with click and drag
 * counts and times; every column is nullable, so a row can lack any of them.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "shape_execution_entity")
class ShapeExecutionEntity(
    shapeId: Int?,
    shapeClickCount: Long?,
    shapeClickTime: Long?,
    shapeDragCount: Long?,
    shapeDragTime: Long?,
) {
    /**
     * Starts null so Room assigns the next row id when the object is inserted.
     */
    @ColumnInfo("id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    @ColumnInfo(name = "shapeId")
    var shapeId: Int? = shapeId

    @ColumnInfo(name = "shapeClickCount")
    var shapeClickCount: Long? = shapeClickCount

    @ColumnInfo(name = "shapeClickTime")
    var shapeClickTime: Long? = shapeClickTime

    @ColumnInfo(name = "shapeDragCount")
    var shapeDragCount: Long? = shapeDragCount

    @ColumnInfo(name = "shapeDragTime")
    var shapeDragTime: Long? = shapeDragTime
}
