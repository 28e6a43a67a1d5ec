/*
 * Response wrapper where the JSON "message" fills errorMessage. patientData has no
 * @SerializedName, so Gson matches it by its own field name.
 */
package com.alratia.xpresso.data.model.patientdetailsresponse

import com.google.gson.annotations.SerializedName

class PatientDetailsResponse(
    @SerializedName("responseCode")
        val responseCode: Int,
    @SerializedName("message")
        val errorMessage: String,
    @SerializedName("data")
        val data: String,
    val patientData:ArrayList<PatientDetailsData>
)
