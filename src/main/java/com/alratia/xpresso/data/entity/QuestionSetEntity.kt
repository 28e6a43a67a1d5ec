package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * NOTE ::-  this class only for show question set in string format data with particular question versio and language
 * */
@Entity(tableName = "question_set_entity")
open class QuestionSetEntity(
    @ColumnInfo("questionSetData") var questionSetData: String, @ColumnInfo("questionSetVersion") var questionVersion: String,
    @ColumnInfo("questionSetLanguage") var questionLanguage: String
) {
    /**
     * Property names differ from the column names, so queries must use questionSetVersion and
     * questionSetLanguage.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

}
