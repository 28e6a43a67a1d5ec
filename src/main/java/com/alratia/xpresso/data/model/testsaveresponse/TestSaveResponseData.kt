package com.alratia.xpresso.data.model.testsaveresponse

import com.alratia.xpresso.data.model.testhistoryresponse.ReportData
import com.google.gson.annotations.SerializedName

/**
 * Data container for a saved test response.
 *
 * Annotated with Gson's SerializedName for deserialization.
 * Contains the test identifier and the report data.
 *
 * @property testId The test identifier (maps to "testId")
 * @property reportData The test results report (maps to "reportData")
 */
class TestSaveResponseData(
    @SerializedName("testId") val testId: String,
    @SerializedName("reportData") val reportData: ReportData
)
