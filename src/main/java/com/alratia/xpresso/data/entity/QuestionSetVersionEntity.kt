/*
 * Defines a Room row for one question set file with its version, path, language code, set version
 * and audio zip path; the questionSetData property is stored in the column named questionData.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "question_set_version_entity")
class QuestionSetVersionEntity(
    @ColumnInfo("fileVersion") var fileVersion: Int,
    @ColumnInfo("filePath") var filePath: String, @ColumnInfo("languageCode") var languageCode: String,
    @ColumnInfo("questionSetVersion") var questionSetVersion: String,
    @ColumnInfo("audioZipPath") var audioZipPath: String, @ColumnInfo("questionData")var questionSetData: String
) {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

}
