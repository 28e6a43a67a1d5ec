/*
 * Fetches content from the server through the shared session service. downloadFile works out a
 * local file name from the URL, fetches the response and passes it to ResourceDownloader to write.
 * fetchQuestionSetVersion wraps the question set version call in a Resource. Both methods check
 * network availability first and skip the server call when offline. downloadFile reports every
 * failure as null, while fetchQuestionSetVersion turns failures into a CommonResponse error.
 */
package app.auth

import logging.Logger
import app.common.ResourceDownloader
import app.network.ApiService
import app.network.Session
import app.ui.FeatureFlags
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.questionsetversionresponse.QuestionSetVersionResponse
import java.io.File
import java.net.URL
import okhttp3.ResponseBody

class ContentRepository {
    suspend fun downloadFile(url: String, context: String): File? {
        Logger.e()

        // An empty or malformed URL returns null: URL(url) is built outside the try block below.
        if (url.isEmpty()) {
            return null
        }
        // Only MalformedURLException is caught here, so any other exception from
        // getFileNameFromUrl escapes this method, because the later try does not cover this line.
        val file = try { ResourceDownloader.getFileNameFromUrl(URL(url)) } catch (e: java.net.MalformedURLException) { return null }

        if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
            return null
        }

        return try {
            val apiInterface: ApiService = Session.getService()
            val response = apiInterface.fetchUrl(url)

            // A null response from fetchUrl yields null, and any exception thrown by the call or
            // the write is logged and also becomes null.
            response?.let { ResourceDownloader.downloadToFile(it, file.toString(), context) }
        } catch (e: Exception) {
            Logger.e(e.message)
            null
        }
    }

    suspend fun fetchQuestionSetVersion(): Resource<QuestionSetVersionResponse> {
        Logger.e()
        if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
            return Resource.error(
                CommonResponse("-1010", responseMessage = "", in_localisation = "")
            )
        }

        val apiInterface: ApiService = Session.getService()
        val result = apiInterface.getQuestionSetVersion()
        // There are two failure levels. A 2xx reply whose body responseCode isn't 200 becomes an
        // error with the body's code and message; a null body gives the code "null". A non-2xx
        // reply uses the HTTP status code and message instead.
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
}
