/*
 * Loads localisation data. fetchLanguageData returns the raw body text from a given URL, and
 * fetchLanguageSetVersion wraps the language set version call in a Resource. Both network methods
 * check availability first and return null or a fixed error code when offline. The companion
 * method makes no network call and reads only AppUtils.languageVersions and AppUtils.languageCode,
 * so it yields data only once those values are present.
 */
package app.auth

import app.common.AppUtils
import app.network.ApiService
import app.network.Session
import app.ui.FeatureFlags
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionResponse
import com.alratia.xpresso.data.model.localizelangugeresponse.LanguageResponse

class LanguageSetVersionRepository {
    suspend fun fetchLanguageData(fetchLocalizedLangURL: String): String? {
        if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
            return null
        }

        val apiInterface: ApiService = Session.getService()
        val result = apiInterface.fetchQuestionSet(fetchLocalizedLangURL)
        // Only a 2xx reply returns its body, which may itself be null. Offline and non-2xx replies
        // both return null, so callers cannot tell them apart.
        if (result.isSuccessful) {
            return result.body()
        }
        return null
    }

    suspend fun fetchLanguageSetVersion(): Resource<LanguageSetVersionResponse> {
        if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
            return Resource.error(
                CommonResponse("-1010", responseMessage = "", in_localisation = "")
            )
        }

        val apiInterface: ApiService = Session.getService()
        val result = apiInterface.getLanguageSetVersion()
        // A 2xx reply whose body responseCode isn't 200 becomes an error with the body's code and
        // message. A non-2xx reply carries the HTTP status code and message instead.
        return if (result.isSuccessful) {
            if (result.body()?.responseCode == 200) {
                Resource.success(result.body())
            } else {
                Resource.error(
                    CommonResponse(
                        responseCode = result.body()?.responseCode.toString(),
                        responseMessage = result.body()?.message ?: "", in_localisation = ""
                    )
                )
            }
        } else {
            Resource.error(
                CommonResponse(
                    responseCode = result.code().toString(),
                    responseMessage = result.message() ?: "", in_localisation = ""
                )
            )
        }
    }

    companion object {
        @JvmStatic
        fun getCachedLanguageResponse(): LanguageResponse? {
            // Nothing cached yet: no language data to parse
            val cachedLanguages = AppUtils.languageVersions ?: return null

            // Sorting ascending by fileVersion before find means that when several entries share a
            // language code, the lowest fileVersion wins. For example, "en" entries at versions 3
            // and 1 yield the version 1 data. The code match ignores case, so "EN" matches "en".
            // If nothing matches, languageFileData is null.
            val languageFileData = cachedLanguages.sortedWith(compareBy {
                it?.fileVersion
            })
                .find {
                    it?.langaugeCode.equals(
                        AppUtils.languageCode, true
                    )
                }?.langaugeData

            val languageResponse: LanguageResponse? = AppUtils.gson.fromJson(
                LanguageResponse::class.java, languageFileData
            )
            return languageResponse
        }
    }
}
