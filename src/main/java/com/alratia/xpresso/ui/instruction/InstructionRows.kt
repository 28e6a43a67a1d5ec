package com.alratia.xpresso.ui.instruction

import app.questionset.TextItemAdapter
import app.questionset.refresh

/** Appends the given texts as instruction rows; a row needs text for its bullet, so empty ones are left out. */
@Suppress("UNCHECKED_CAST")
fun TextItemAdapter.add(vararg texts: String?) {
    (items as ArrayList<String>).addAll(texts.filterNotNull().filter { it.isNotEmpty() })
    // Runs even when every text was filtered out, so the list always redraws.
    refresh()
}
