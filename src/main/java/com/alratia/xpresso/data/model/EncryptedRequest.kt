package com.alratia.xpresso.data.model

import com.google.gson.annotations.SerializedName

/**
 * A request body that carries an already encrypted payload instead of a plain request model.
 */
class EncryptedRequest(
    @SerializedName("encryptedData")
    val encryptedData: String
)
