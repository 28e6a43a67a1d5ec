package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * NOTE ::- this class only for entries in question data with patirent and question version and
 * question language details
 * */
@Entity(tableName = "parent_test_entity")
class ParentTestEntity(
    var testEntity: ArrayList<TestEntity>?, val user_id: String, val patientId: String,
    val testId: Int = 0, val isShowResult: Boolean = false, var sex: String,
    var education: String, var age: String, var language: String, var device: String,
    var applicationVersion: String, var isAbort: Boolean
) {
    /**
     * The testEntity list is not a plain SQLite type, so it needs a type converter to be stored.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

}
