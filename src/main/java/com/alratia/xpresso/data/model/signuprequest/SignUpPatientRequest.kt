/*
 * Carries a patient's sign-up details, including password, consent flags, return URL and the
 * device information sent with the request.
 */
package com.alratia.xpresso.data.model.signuprequest

import com.alratia.xpresso.data.model.DeviceInfo

class SignUpPatientRequest(
    var email: String,
    var password: String,
    var firstName: String,
    var lastName: String,
    var userAcceptedTermsAndConditions: Boolean,
    var userAllowsMoCACommunications: Boolean,
    var userAllowsLearnMore: Boolean,
    var returnUrl: String,
    val deviceInfo: DeviceInfo,
)
