/*
 * Holds one user's reset-mail details: activation key, status, file number, key expiry and email,
 * with "activationKey" read into activation_key.
 */
package com.alratia.xpresso.data.model.passwordresetmailresponse

import com.google.gson.annotations.SerializedName

data class PasswordResetMailData(
    @SerializedName("activationKey")
    val activation_key: String,
    @SerializedName("userId")
    val user_id: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("mocafilenumber")
    val mocafilenumber: String,
    @SerializedName("keyExpireDate")
    val keyExpireDate: String,
    @SerializedName("userEmail")
    val userEmail: String
)
