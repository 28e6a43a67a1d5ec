/*
 * Holds one report's scores, total time, nickname and date text, which Gson reads from JSON by the
 * annotated keys.
 */
package com.alratia.xpresso.data.model.testhistoryresponse

import com.google.gson.annotations.SerializedName

/**
 * Property test_date is filled from JSON key testDate; every other property uses its own name as
 * key.
 */
data class ReportData(


	@SerializedName("acuracyScoreValue")
	val acuracyScoreValue: Int,

	@SerializedName("acuracyScore")
	val acuracyScore: Int,

	@SerializedName("speedScoreValue")
	val speedScoreValue: Int,

	@SerializedName("speedScore")
	val speedScore: Int,

	@SerializedName("totalPerformance")
	val totalPerformance: Int,

	@SerializedName("timeTakenTotal")
	val timeTakenTotal: Int,

	@SerializedName("nickName")
	val nickName: String,

	@SerializedName("testDate")
	val test_date: String

)
