/*
 * Defines a Room row per question id with score and time strings, a nullable outside-click time
 * and count, a string-to-int map and a list of shape executions; Room can store the map and the
 * list only through type converters.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * NOTE ::- this class only for show question data
 * */
@Entity(tableName = "question_entity")
class QuestionEntity(
    @ColumnInfo("questionId") var questionId: Int, @ColumnInfo("testScore") var testScore: String,
    @ColumnInfo("testTime") var testTime: String, @ColumnInfo("outSideClickTime") var outSideClickTime: Long?,
    @ColumnInfo("outSideTotalClick") var outSideTotalClick: Long?, @ColumnInfo("testData") var testData: HashMap<String, Int>?,
    @ColumnInfo("shapeExecution") var shapeExecution: ArrayList<ShapeExecutionEntity>?
) {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
