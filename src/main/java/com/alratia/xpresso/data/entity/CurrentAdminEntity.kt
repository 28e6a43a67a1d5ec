/*
 * Defines the Room row holding a user's token, credentials, keys and profile details, with
 * isCurrent and isRemember flags kept beside them.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "current_admin_entity")
class CurrentAdminEntity(val token: String, val userId: Int, val userEmail: String
                         , val userPassword: String, val mocaFileNumber: String, val ivKey: String,
                         val secretKey: String, var email: String,
                         var firstName: String, var lastName: String,
                         var age: String, var education: String,
                         var sex: String, var isCurrent: Boolean, var isRemember: Boolean) {

    /**
     * Left null until insert, so Room assigns the next row id.
     */
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

}
