package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Column name keeps the spelling langaugeData; renaming it changes the schema.
 */
@Entity(tableName = "language_response_entity")
class LanguageResponseEntity(@ColumnInfo("langaugeData") var langaugeData: String) {
    /**
     * Null before insert; Room fills it with the generated key.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null
}
