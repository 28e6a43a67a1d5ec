/*
 * Holds one patient test record. The JSON key "testDate" fills date and "patientId" fills
 * patient_id, while the other keys match their property names exactly.
 */
package com.alratia.xpresso.data.model.patientdetailsresponse

import com.google.gson.annotations.SerializedName

class PatientDetailsData(
    @SerializedName("id")
        val id: Int,
    @SerializedName("testDate")
        val date: String,
    @SerializedName("ipaddress")
        val ipaddress: String,
    @SerializedName("interpretation")
        val interpretation: Int,
    @SerializedName("user_email")
        val user_email: String,
    @SerializedName("user_id")
        val user_id: Int,
    @SerializedName("patientId")
        val patient_id: String
)
