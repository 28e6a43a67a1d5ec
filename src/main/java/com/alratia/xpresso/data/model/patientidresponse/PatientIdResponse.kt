/*
 * Holds a date, a patient id and a total test count, all as strings.
 */
package com.alratia.xpresso.data.model.patientidresponse

class PatientIdResponse(
    val date: String,
    val patientId: String,
    val totalTest: String
)
