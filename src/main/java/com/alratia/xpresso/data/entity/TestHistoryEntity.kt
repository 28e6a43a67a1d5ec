/*
 * Stores one scored test result per row in test_history_entity, keyed by the test id rather than a
 * generated id.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "test_history_entity")
class TestHistoryEntity(
    testId: Int,
    testData: String,
    accuracyScoreValue: Int,
    accuracyScore: Int,
    speedScoreValue: Int,
    speedScore: Int,
    totalPerformance: Int,
    timeTakenTotal: Int,
    nickName: String
) {
    @ColumnInfo(name = "testId")
    @PrimaryKey
    var testId: Int = testId

    @ColumnInfo(name = "testData")
    var testData: String = testData

    @ColumnInfo(name = "accuracyScoreValue")
    var accuracyScoreValue: Int = accuracyScoreValue

    @ColumnInfo(name = "accuracyScore")
    var accuracyScore: Int = accuracyScore

    @ColumnInfo(name = "speedScoreValue")
    var speedScoreValue: Int = speedScoreValue

    @ColumnInfo(name = "speedScore")
    var speedScore: Int = speedScore

    @ColumnInfo(name = "totalPerformance")
    var totalPerformance: Int = totalPerformance

    @ColumnInfo(name = "timeTakenTotal")
    var timeTakenTotal: Int = timeTakenTotal

    @ColumnInfo(name = "nickName")
    var nickName: String = nickName

}
