/*
 * Holds five non-null strings: app version, OS, device date-time, model and Manufacture.
 */
package com.alratia.xpresso.data.model.apptrackrequest

data class DeviceInfo(
    var appVersion: String,
    var deviceOs: String,
    var deviceDateTime: String,
    var model: String,
    var Manufacture: String
)
