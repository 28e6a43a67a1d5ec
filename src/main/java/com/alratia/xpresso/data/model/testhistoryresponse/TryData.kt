package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one attempt's scores and timing. Every numeric field is a non-null Int, while test_data
 * stays a raw string.
 */
data class TryData (
        @b_2(value = "test_try")
        val test_try:Int,
        @b_2(value = "memory")
        val memory:Int,
        @b_2(value = "concentration")
        val concentration:Int,
        @b_2(value = "total")
        val total:Int,
        @b_2(value = "time_taken")
        val time_taken:Int,
        @b_2(value = "test_data")
        val test_data:String
)
