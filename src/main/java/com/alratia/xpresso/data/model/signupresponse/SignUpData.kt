/*
 * Maps the sign-up reply payload from JSON with Gson, where each SerializedName gives the wire key
 * and the Kotlin property name may differ.
 */
package com.alratia.xpresso.data.model.signupresponse

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equality and copy cover all seven fields, including secretKey and ivKey.
 */
data class SignUpData(
    @SerializedName("userEmail")
    val user_email: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("mocaFileNumber")
    val moca_file_number: String,
    @SerializedName("userId")
    val user_id: String,
    @SerializedName("secretKey")
    val secretKey: String,
    @SerializedName("ivKey")
    val ivKey: String
)
