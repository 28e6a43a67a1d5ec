/*
 * Carries a patient's email, password, device details and forced-login flag for sign-in.
 */
package com.alratia.xpresso.data.model.loginrequest

import com.alratia.xpresso.data.model.DeviceInfo

class LoginPatientRequest (
    var email:String,
    var password: String,
    val deviceInfo: DeviceInfo,
    var isForcedLogin: Boolean
    ) {
}
