/*
 * Holds one past test as Gson maps it, with the per-try data and a report object nested inside.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

/**
 * Gson accepts the id under either "testId" or "TestId"; every other key must match exactly.
 */
data class TestHistoryData(
    @SerializedName(value = "testId", alternate = ["TestId"])
    val testId: String,
    @SerializedName("interpretation")
    val interpretation: String,
    @SerializedName("date")
    val date: String,
    @SerializedName("try_data")
    val try_data: List<TryData>,

    @SerializedName(value = "reportData")
    val reportData: ReportData
)
