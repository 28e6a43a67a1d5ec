/*
 * Holds the data block Gson maps by the SerializedName keys: user and test ids, a show-result
 * flag, and nullable secretKey, ivKey and instituteName strings.
 */
package com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so an absent key leaves 0, false or null.
 */
data class DeepLinkTestValidationData(
    @SerializedName("userId")
    val userId: Int,

    @SerializedName("testId")
    val testId: Int,

    @SerializedName("isShowResult")
    val isShowResult: Boolean,

    @SerializedName("secretKey")
    val secretKey: String?,

    @SerializedName("ivKey")
    val ivKey: String?,

    @SerializedName("instituteName")
    val instituteName: String?,
)
