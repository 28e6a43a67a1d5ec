package app.sorting

import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.model.testHistory.TestHistory
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryData

/**
 * The sort orders of the app's lists, picked by kind: 6 and 7 map entries by key; 10 history items
 * and 11 per-try history rows by test, newest (highest id) first, keeping the order of the rows of
 * one test; 12 stored language sets by language code.
 */
class ComparatorHelper(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        // Keys compare as strings, so "10" sorts before "9".
        6, 7 -> compareValues((first as Map.Entry<*, *>).key.toString(), (second as Map.Entry<*, *>).key.toString())
        // Ids compare as numbers, second against first, so "12" comes before "9". Null or
        // non-numeric ids sort last. Equal ids give 0, so a stable sort keeps their order.
        10 -> compareValues(testNumber((second as TestHistoryData).testId), testNumber((first as TestHistoryData).testId))
        // Same order as kind 10, applied to TestHistory rows.
        11 -> compareValues(testNumber((second as TestHistory).testId), testNumber((first as TestHistory).testId))
        else -> compareValues((first as LanguageSetVersionEntity).langaugeCode, (second as LanguageSetVersionEntity).langaugeCode)
    }

    private fun testNumber(testId: String?): Long? = testId?.toLongOrNull()
}
