/*
 * Wraps a single integer user id as the whole request body.
 */
package com.alratia.xpresso.data.model.patientdetailsrequest

class PatientDetailsRequest (
    val userId: Int,
)
