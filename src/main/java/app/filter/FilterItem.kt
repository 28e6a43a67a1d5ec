package app.filter

/**
 * A row of the language filter: the label shown, the language's own name for itself and the
 * language code. The two-argument form uses the label as the language's own name.
 */
class FilterItem(
    @JvmField val label: String?,
    @JvmField val nativeName: String?,
    @JvmField val code: String?,
) {
    /**
     * The label doubles as nativeName, e.g. FilterItem("English", "en") has nativeName "English".
     */
    constructor(label: String?, code: String?) : this(label, label, code)

    override fun toString(): String = "FilterItem(label=$label, nativeName=$nativeName, code=$code)"
}
