package com.alratia.xpresso.data.model.passwordresetmailresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike LoginData, every field here is non-null. keyExpireDate is kept as a String, not a parsed
 * date.
 */
data class PasswordResetMailData(
    @b_2("activationKey")
    val activation_key: String,
    @b_2("userId")
    val user_id: Int,
    @b_2("status")
    val status: String,
    @b_2("mocafilenumber")
    val mocafilenumber: String,
    @b_2("keyExpireDate")
    val keyExpireDate: String,
    @b_2("userEmail")
    val userEmail: String
)
