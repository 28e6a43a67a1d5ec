package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Maps one test's history entry. The testId key is also read under the capitalised alternate
 * "TestId".
 */
data class TestHistoryData(
    @b_2(value = "testId", alternate = ["TestId"])
    val testId: String,
    @b_2("interpretation")
    val interpretation: String,
    @b_2("date")
    val date: String,
    @b_2("try_data")
    val try_data: List<TryData>,

    @b_2(value = "reportData")
    val reportData: ReportData
)
