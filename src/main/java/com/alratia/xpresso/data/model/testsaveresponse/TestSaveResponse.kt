package com.alratia.xpresso.data.model.testsaveresponse

import com.google.gson.annotations.SerializedName

/**
 * Response object for a test save operation.
 *
 * Annotated with Gson's SerializedName for deserialization.
 * Use for handling backend responses after saving a test result.
 * Contains the response structure with optional test data.
 *
 * @property responseCode The response status code (maps to "responseCode")
 * @property errorMessage The response message or error description (maps to "message")
 * @property data Optional response data containing the test ID and report data (maps to "data")
 */
class TestSaveResponse(
    @SerializedName("responseCode") val responseCode: Int,
    @SerializedName("message") val errorMessage: String,
    @SerializedName("data") val data: TestSaveResponseData?
)
