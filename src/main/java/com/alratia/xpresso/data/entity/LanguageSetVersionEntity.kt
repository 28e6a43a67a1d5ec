/*
 * Defines a Room row describing one language file: its version number, path, language code and
 * name, and the language data itself as a string.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "language_set_version_entity")
class LanguageSetVersionEntity(
    @ColumnInfo("fileVersion") var fileVersion: Int,
    @ColumnInfo("filePath") var filePath: String,
    @ColumnInfo("langaugeCode") var langaugeCode: String,
    @ColumnInfo("langaugeData") var langaugeData: String,
    @ColumnInfo("languageName") var languageName: String

) {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
