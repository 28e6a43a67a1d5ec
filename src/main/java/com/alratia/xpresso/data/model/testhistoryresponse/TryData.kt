/*
 * Holds one try within a history entry: its try number, integer memory, concentration and total
 * values, the time taken, and a raw test-data string.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

data class TryData (
        @SerializedName(value = "test_try")
        val test_try:Int,
        @SerializedName(value = "memory")
        val memory:Int,
        @SerializedName(value = "concentration")
        val concentration:Int,
        @SerializedName(value = "total")
        val total:Int,
        @SerializedName(value = "time_taken")
        val time_taken:Int,
        @SerializedName(value = "test_data")
        val test_data:String
)
