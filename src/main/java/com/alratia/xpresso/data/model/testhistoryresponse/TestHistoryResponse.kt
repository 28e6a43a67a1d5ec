package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * The payload key "message" is exposed as errorMessage. A null data list must be handled by
 * callers.
 */
data class TestHistoryResponse(
        @b_2(value = "responseCode")
        val responseCode: Int,
        @b_2(value = "message")
        val errorMessage: String,
        @b_2(value = "data")
        val data: ArrayList<TestHistoryData>?
)
