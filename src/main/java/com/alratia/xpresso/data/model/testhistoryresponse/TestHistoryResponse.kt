/*
 * Wraps the test-history reply: a response code, a "message" stored as errorMessage, and a
 * nullable list of entries that callers must check before use.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

data class TestHistoryResponse(
        @SerializedName(value = "responseCode")
        val responseCode: Int,
        @SerializedName(value = "message")
        val errorMessage: String,
        @SerializedName(value = "data")
        val data: ArrayList<TestHistoryData>?
)
