package com.alratia.xpresso.ui.testhistory2

import com.google.gson.reflect.TypeToken
import com.alratia.xpresso.data.model.testhistoryresponse.TestData

import java.util.ArrayList

/**
 * Captures the generic list type so Gson can parse a TestData list.
 */
public class TestHistory2AdapterShapeOutClickTimeType() : TypeToken<ArrayList<TestData>>()

/** The same list type under the name TestHistory2Adapter looks it up by (getShapeOutClickTime). */
class `TestHistory2Adapter$getShapeOutClickTime$1$type$1` {
    @JvmField
    val b: java.lang.reflect.Type = TestHistory2AdapterShapeOutClickTimeType().type
}
