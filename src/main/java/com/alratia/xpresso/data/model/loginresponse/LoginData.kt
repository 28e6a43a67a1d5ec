package com.alratia.xpresso.data.model.loginresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every annotated field is nullable, so callers must handle any of them being null. email is the
 * only field with no annotation, and the only var, so it can be set after construction.
 */
data class LoginData(
    @b_2("token")
    val token: String?,
    @b_2("userId")
    val user_id: Int?,
    @b_2("login")
    val login: String?,
    @b_2("userEmail")
    val user_email:String?,
    @b_2("mocafilenumber")
    val moca_file_number: String?,
    @b_2("ivKey")
    val ivKey: String?,
    @b_2("secretKey")
    val secretKey:String?,
    @b_2("accessToken")
    val accessToken:String?,
    @b_2("firstName")
    val firstName:String?,
    @b_2("lastName")
    val lastName:String?,
    @b_2("age")
    val age:String?,
    @b_2("education")
    val education:String?,
    @b_2("sex")
    val sex:String?,
    var email: String?

)
