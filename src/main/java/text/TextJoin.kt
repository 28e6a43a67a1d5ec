package text

/** String joining under the names the app's helpers call it by. */
object TextJoin {
    /**
     * Kotlin's + on a null String gives "null"; e.g. concat(null, "x") is "nullx".
     */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first + second

    /** A label followed by its unit, e.g. "Time" and "(SS:MS)". */
    @JvmStatic
    fun format(label: String?, unit: String?): String = label + unit
}
