/*
 * Groups an email, numeric type, screen and API names, error code and description, required device
 * info, and an action defaulting to empty.
 */
package com.alratia.xpresso.data.model.apptrackrequest

data class AppTrackRequest(
    var email: String?,
    var type: Int?,
    var screenName: String?,
    var apiName: String?,
    var errorCode: String?,
    var errorDesc: String?,
    var deviceInfo: DeviceInfo,
    var action: String? =""
)
