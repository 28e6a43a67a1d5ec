/*
 * Holds one test history record whose fields are all nullable except isInterpretation, so readers
 * must handle missing scores, text or dates.
 */
package com.alratia.xpresso.data.model.testHistory

class TestHistory(
    var test_try: Int?,
    var memory: Int?,
    var concentration: Int?,
    var total: Int?,
    var time_taken: Int?,
    var test_data: String?,
    var testId: String?,
    var interpretation: String?,
    var date: String?,
    // Accessors: isInterpretation() / setInterpretation(Boolean)
    var isInterpretation: Boolean
)
