/*
 * Holds a history query of index and count; Gson writes testTakerId under key userId.
 */
package com.alratia.xpresso.data.model.testhistoryrequest

import com.google.gson.annotations.SerializedName

data class TestHistoryRequest(
    @SerializedName("userId")
    val testTakerId: Int,
    @SerializedName("index")
    val index: Int,
    @SerializedName("count")
    val count: Int
)
