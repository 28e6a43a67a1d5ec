/*
 * Defines one Room row per tracked app event, holding screen, API, error, action and device
 * details; every constructor field has a default, with errorCode starting at -1.
 */
package com.alratia.xpresso.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_track_entity")
open class AppTrackEntity(
    var email: String = "",
    var type: Int? = 0,
    var screenName: String = "",
    var apiName: String = "",
    var errorCode: Int = -1,
    var errorDesc: String = "",
    var action: String = "",
    var appVersion: String = "",
    var deviceOs: String = "",
    var deviceDateTime: String = "",
    var model: String = "",
    var Manufacture: String = ""

) {
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null

}
