package com.alratia.xpresso.ui.introduction

import androidx.fragment.app.FragmentActivity
import app.questionset.TextItemAdapter

/** The introduction's text rows (TextItemAdapter mode 1). */
fun TextItemAdapter(activity: FragmentActivity, rows: MutableList<String>) = TextItemAdapter(activity, ArrayList(rows))
