/*
 * Captures ArrayList<TestData> as a Gson TypeToken so the list's element type is still known at
 * runtime despite erasure.
 */
package com.alratia.xpresso.ui.testhistory2

import com.google.gson.reflect.TypeToken
import com.alratia.xpresso.data.model.testhistoryresponse.TestData

import java.util.ArrayList

public class TestHistory2AdapterDragCountType() : TypeToken<ArrayList<TestData>>()
