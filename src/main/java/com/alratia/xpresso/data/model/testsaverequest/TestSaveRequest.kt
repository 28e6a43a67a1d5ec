package com.alratia.xpresso.data.model.testsaverequest

import com.google.gson.annotations.SerializedName

/**
 * Request object for saving a test result.
 *
 * Annotated with Gson's SerializedName for serialization of test metadata and data.
 * Use for submitting a test to the backend with demographic and data details.
 *
 * @property testTakerId The user's identifier (maps to "UserId")
 * @property parentTestId The parent test identifier (maps to "ParentTestId")
 * @property testId The specific test identifier (maps to "TestId")
 * @property patientId The patient's identifier (maps to "PatientId")
 * @property sex (Optional) The test taker's sex (maps to "sex")
 * @property education (Optional) The test taker's education level (maps to "education")
 * @property age (Optional) The test taker's age (maps to "age")
 * @property language (Optional) Language chosen for the test (maps to "language")
 * @property device (Optional) Device information (maps to "device")
 * @property applicationVersion (Optional) Application version (maps to "applicationVersion")
 * @property isAbort (Optional) Whether the test was aborted (maps to "isAbort")
 * @property testData List of test data entries (maps to "TestData")
 */
data class TestSaveRequest(
    @SerializedName("UserId") val testTakerId: Int,
    @SerializedName("ParentTestId") val parentTestId: Int,
    @SerializedName("TestId") var testId: Int,
    @SerializedName("PatientId") val patientId: String,
    @SerializedName("sex") val sex: String? = "",
    @SerializedName("education") val education: String? = "",
    @SerializedName("age") val age: String? = "",
    @SerializedName("language") val language: String? = "",
    @SerializedName("device") val device: String? = "",
    @SerializedName("applicationVersion") val applicationVersion: String? = "",
    @SerializedName("isAbort") val isAbort: Boolean? = false,
    @SerializedName("TestData") val testData: List<TestData>
)
