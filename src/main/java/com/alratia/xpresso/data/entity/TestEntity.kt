/*
 * Maps a test row in test_entity through Room, with a date, a test id, an optional list of
 * question entities, summary means and flags, and a generated row id.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.ArrayList

@Entity(tableName = "test_entity")
class TestEntity(
    testDate: String,
    testId: Int,
    questions: ArrayList<QuestionEntity>?,
    isTotal: Boolean = false,
    predection: Double = 0.0,
    meanOfMemory: Double = 0.0,
    meanOfConcentration: Double = 0.0,
    meanOfTime: Double = 0.0,
    isTestComplete: Boolean = false
){
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

    @ColumnInfo(name = "testDate")
    var testDate: String = testDate

    var testId: Int = testId

    /**
     * Room can only store this list through a type converter, such as those registered on the
     * database.
     */
    var questions: ArrayList<QuestionEntity>? = questions

    var isTotal: Boolean = isTotal

    var predection: Double = predection

    var meanOfMemory: Double = meanOfMemory
    var meanOfConcentration: Double = meanOfConcentration
    var meanOfTime: Double = meanOfTime

    var isTestComplete: Boolean = isTestComplete

}
