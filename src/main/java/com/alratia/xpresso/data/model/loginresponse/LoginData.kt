/*
 * Holds the user fields of a login reply, all nullable, so a missing JSON key leaves its property
 * null.
 */
package com.alratia.xpresso.data.model.loginresponse

import com.google.gson.annotations.SerializedName

/**
 * Annotations map JSON keys onto differently named properties, such as "userId" onto user_id;
 * email has none, so Gson reads the key "email".
 */
data class LoginData(
    @SerializedName("token")
    val token: String?,
    @SerializedName("userId")
    val user_id: Int?,
    @SerializedName("login")
    val login: String?,
    @SerializedName("userEmail")
    val user_email:String?,
    @SerializedName("mocafilenumber")
    val moca_file_number: String?,
    @SerializedName("ivKey")
    val ivKey: String?,
    @SerializedName("secretKey")
    val secretKey:String?,
    @SerializedName("accessToken")
    val accessToken:String?,
    @SerializedName("firstName")
    val firstName:String?,
    @SerializedName("lastName")
    val lastName:String?,
    @SerializedName("age")
    val age:String?,
    @SerializedName("education")
    val education:String?,
    @SerializedName("sex")
    val sex:String?,
    var email: String?

)
