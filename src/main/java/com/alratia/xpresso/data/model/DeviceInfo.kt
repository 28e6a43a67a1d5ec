package com.alratia.xpresso.data.model

/**
 * The device block sent with login and sign-up requests; AppUtils.deviceInfo fills every field.
 */
class DeviceInfo {
    var deviceModel: String = ""
    var deviceOS: String = ""
    var deviceName: String = ""
    var appVersion: String = ""
    var keyChain: String = ""
    var macAddress: String = ""
    var secretKey: String = ""
    var sharedKey: String = ""
}
