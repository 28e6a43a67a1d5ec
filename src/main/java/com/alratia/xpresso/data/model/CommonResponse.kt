package com.alratia.xpresso.data.model

import com.google.gson.annotations.SerializedName

/**
 * Code and message of a reply: the body of the simple POSTs, and the error a repository reports.
 * The message is passed in as responseMessage and read back as errorMessage.
 */
class CommonResponse(
    @SerializedName("responseCode")
    @get:JvmName("responseCode")
    val responseCode: String?,
    @SerializedName("message")
    val responseMessage: String?,
    @SerializedName("in_localisation")
    val in_localisation: String?
) {
    /**
     * Renamed on the JVM so this getter does not clash with getErrorMessage() below. It has no
     * backing field, so Gson never fills it.
     */
    @get:JvmName("errorMessage")
    val errorMessage: String?
        get() = responseMessage

    fun getResponseCode(): String? = responseCode

    fun getErrorMessage(): String? = errorMessage

    override fun toString(): String = "CommonResponse(responseCode=$responseCode, message=$responseMessage)"
}
