package common

import app.common.AppUtils
import app.network.ApiUrls

/** The portal pages the landing drawer opens, in French when French is the current language. */
object AppConstants {
    /**
     * A getter, so every read follows the current language; "FR" matches too.
     */
    private val isFrench: Boolean get() = AppUtils.languageCode.equals("fr", ignoreCase = true)

    val SCREEN_PRIVACY_POLICY_TERMS: String get() = if (isFrench) ApiUrls.privacyUrlFr else ApiUrls.privacyUrl
    val SCREEN_TERM_CONDITIONS: String get() = if (isFrench) ApiUrls.termsUrlFr else ApiUrls.termsUrl
    val MY_PAGE_URL: String get() = if (isFrench) ApiUrls.myPageUrlFr else ApiUrls.myPageUrl
}
