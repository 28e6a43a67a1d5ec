package callbacks

/** Told the code of the language picked in a language list. */
interface LanguageCallback {
    fun onLanguageSelected(languageCode: String)
}
