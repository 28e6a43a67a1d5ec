/*
 * Request body carrying one email string, which is a var and can be reassigned.
 */
package com.alratia.xpresso.data.model.patientsignoutrequest

class PatientSignOutRequest (
    var email : String
)
