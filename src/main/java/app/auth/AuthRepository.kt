/*
 * Wraps the app's authentication server calls (login, sign-up, sign-out, password reset, email
 * reconfirmation and deep-link test token validation) and one local lookup of a remembered admin.
 * Each network method first checks connectivity and, if offline, returns an error with code
 * "-1010" without calling the server. Otherwise it builds a request object, calls the service
 * returned by Session.getService(), and turns the Retrofit response into Resource.success with the
 * body, or into Resource.error with a CommonResponse holding the HTTP status code and message. The
 * class keeps no state, and each call fetches the service and application context afresh. Only
 * loginPatient and validateDeepLinkTestToken catch exceptions; the other methods let them reach
 * the caller.
 */
package app.auth

import app.common.AppUtils
import app.network.ApiUrls
import app.network.Session
import app.ui.FeatureFlags
import logging.Logger
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.deeplinktesttokenvelidationrequest.DeepLinkTestTokenValidationRequest
import com.alratia.xpresso.data.model.loginrequest.LoginPatientRequest
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.data.model.passwordresetmailrequest.PasswordResetMailRequest
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse
import com.alratia.xpresso.data.model.patientsignoutrequest.PatientSignOutRequest
import com.alratia.xpresso.data.model.reconfirmemailrequest.ReconfirmEmailRequest
import com.alratia.xpresso.data.model.reconfirmemailresponse.ReconfirmEmailResponse
import com.alratia.xpresso.data.model.resetpasswordrequest.ResetPasswordRequest
import com.alratia.xpresso.data.model.signuprequest.SignUpPatientRequest
import com.alratia.xpresso.data.model.signupresponse.SignUpResponse

/**
 * Has no fields, so any instance behaves the same, and its methods can be called in any order.
 */
class AuthRepository {

    /**
     * Opens a new MocaDatabase from the application context on each call and returns whatever the
     * DAO query yields; the result is typed Any?, so callers must cast it themselves.
     */
    suspend fun getRememberedAdmin(): Any? {
        return MocaDatabase(MocaApplication.applicationContext()).getMocaDao()
            .getCurrentAdminIsRemember()
    }

    /**
     * Sends the new password together with the reset token; ResetPasswordRequest takes the
     * password first and the token second, the reverse of this method's parameter order.
     */
    suspend fun resetPassword(
        resetPasswordToken: String,
        password: String
    ): Resource<PasswordResetMailResponse> {
        // "-1010" is reported when there is no network connection
        if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
            return Resource.error(CommonResponse("-1010","",""))
        }

        // Nothing here catches an exception thrown by the call, such as a network failure, so it
        // propagates to the caller.
        val response = Session.getService().resetPassword(ResetPasswordRequest(password, resetPasswordToken))
        if (response.isSuccessful) {
            Logger.e()
            // A successful reply can still have a null body(); it is passed into Resource.success
            // unchanged.
            return Resource.success(response.body())
        } else {
            Logger.e()
            // For a non-2xx reply Retrofit leaves body() null, so the HTTP status code and message
            // are reported.
            return Resource.error(CommonResponse(response.code().toString(), response.message(), ""))
        }
    }

    /**
     * Sends credentials, device details and the remember-me choice; unlike most methods here, it
     * wraps the whole flow in a try so that exceptions become error results.
     */
    suspend fun loginPatient(
        username: String,
        password: String,
        rememberMe: Boolean
    ): Resource<LoginResponse> {

        try {

            if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
                return Resource.error(CommonResponse("-1010","",""))
            }

            // Device info is read once and reused, so the request carries a single snapshot of it.
            val deviceInfo= AppUtils.getDeviceInfo()

            AppUtils.gson.toJson(
                LoginPatientRequest(
                    username,
                    password,
                    deviceInfo,
                    rememberMe
                )
            )
            Logger.e()
            // The request is built fresh from the same four values passed to the service's signIn
            // endpoint.
            val response = Session.getService()
                .signIn(
                    LoginPatientRequest(
                        username,
                        password,
                        deviceInfo,
                        rememberMe
                    )
                )
            if (response.isSuccessful) {
                Logger.e()
                return Resource.success(response.body())
            } else {
                response.body()?.errorMessage
                Logger.e()
                // As the other calls, login reports the HTTP status code and message.
                return Resource.error(
                    CommonResponse(
                        response.code().toString(),
                        response.message(),
                        ""
                    )
                )
            }
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Rethrowing cancellation lets coroutine cancellation propagate; without it the
            // generic catch below would turn a cancelled login into an ordinary "-1010" result.
            throw e
        } catch (e: Exception) {
            // Any other exception, whether thrown while building the request or by the call itself,
            // is reported as "-1010", so callers cannot tell it apart from having no connection.
            return Resource.error(CommonResponse("-1010", "", ""))
        }

    }

    /**
     * Sends the email together with ApiUrls.apiBaseUrl in the request, and gets back the same
     * response type that resetPassword returns.
     */
    suspend fun sendPasswordResetMail(email: String): Resource<PasswordResetMailResponse> {

        if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
            return Resource.error(CommonResponse("-1010","",""))
        }

        // Exceptions from this call are not caught here and reach the caller.
        val passwordResetMailResponse =
            Session.getService()
                .sendResetPasswordLink(PasswordResetMailRequest(email, ApiUrls.apiBaseUrl))
        if (passwordResetMailResponse.isSuccessful) {
            Logger.e()
            return Resource.success(passwordResetMailResponse.body())
        } else {
            Logger.e()
            return Resource.error(
                CommonResponse(
                    passwordResetMailResponse.code().toString(),
                    passwordResetMailResponse.message(),
                    ""
                )
            )
        }
    }

    /**
     * Sends the given token to the sign-out endpoint; on success the result body is itself a
     * CommonResponse.
     */
    suspend fun signOutPatient(token: String): Resource<CommonResponse> {

        if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
            return Resource.error(CommonResponse("-1010","",""))
        }

        val response =
            Session.getService().signOut(PatientSignOutRequest(token))
        if (response.isSuccessful) {
            Logger.e()
            return Resource.success(response.body())
        } else {
            Logger.e()
            return Resource.error(
                CommonResponse(
                    response.code().toString(),
                    response.message(),
                    ""
                )
            )
        }
    }

    /**
     * Asks the server to resend the confirmation email, passing ApiUrls.confirmRegistrationUrl as
     * the redirect target.
     */
    suspend fun reconfirmEmail(email: String): Resource<ReconfirmEmailResponse> {

        if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
            return Resource.error(CommonResponse("-1010","",""))
        }

        val deviceInfo = AppUtils.getDeviceInfo()
        val confirmEmailRedirectUrl = ApiUrls.confirmRegistrationUrl

        val response =
            Session.getService().resendEmailConfirmation(ReconfirmEmailRequest(email, confirmEmailRedirectUrl))
        if (response.isSuccessful) {
            response.body()?.responseCode
            response.body()?.errorMessage
            Logger.e()
            // As with the other calls, a successful response is wrapped as is, so body() may be
            // null.
            return Resource.success(response.body())
        } else {
            response.body()?.responseCode
            response.body()?.errorMessage
            Logger.e()
            return Resource.error(
                CommonResponse(
                    response.code().toString(),
                    response.message(),
                    ""
                )
            )
        }
    }

    /**
     * Registers a new patient; the three consent flags are forwarded as given, with no check here
     * that the terms or privacy policy were accepted.
     */
    suspend fun signUpPatient(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        isAgreeTermsCondition: Boolean,
        isPrivacyPolicy: Boolean,
        isNewsletterSignUp: Boolean
    ): Resource<SignUpResponse> {

        if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
            return Resource.error(CommonResponse("-1010","",""))
        }

        // Device Info
        val deviceInfo = AppUtils.getDeviceInfo()
        // The same confirmation redirect URL as in reconfirmEmail is sent, so both flows lead back
        // to the same registration confirmation address.
        val confirmEmailRedirectUrl = ApiUrls.confirmRegistrationUrl

        val response =
            Session.getService()
                .signUp(
                    SignUpPatientRequest(
                        email,
                        password,
                        firstName,
                        lastName,
                        isAgreeTermsCondition,
                        isPrivacyPolicy,
                        isNewsletterSignUp,
                        confirmEmailRedirectUrl,
                        deviceInfo
                    )
                )
        // On a 2xx status the body is returned even if its own fields report a failure, so callers
        // must inspect the SignUpResponse themselves.
        if (response.isSuccessful) {
            response.body()?.responseCode
            response.body()?.errorMessage
            Logger.e()
            return Resource.success(response.body())
        } else {
            response.body()?.responseCode
            response.body()?.errorMessage
            Logger.e()
            return Resource.error(
                CommonResponse(
                    response.code().toString(),
                    response.message(),
                    ""
                )
            )
        }

    }

    /**
     * Returns Resource<*>, so the caller receives an untyped success body and must cast it to use
     * it.
     */
    suspend fun validateDeepLinkTestToken(testToken: String): Resource<*> {

        try {

            if(!FeatureFlags.isNetworkAvailable(MocaApplication.applicationContext())) {
                return Resource.error(CommonResponse("-1010","",""))
            }

            val response = Session.getService().validateDeepLinkToken(DeepLinkTestTokenValidationRequest(testToken))
            if (response.isSuccessful) {
                // The success path skips the logging call that every other success path in this
                // class makes.
                return Resource.success(response.body())
            } else {
                Logger.e()
                // For a non-2xx reply the HTTP status code becomes the error code, e.g. a 404
                // reply yields code "404" with the server's reason phrase.
                return Resource.error(
                    CommonResponse(
                        response.code().toString(),
                        response.message().toString(),
                        ""
                    )
                )
            }
        } catch (e: kotlin.coroutines.cancellation.CancellationException) {
            // Rethrown for the same reason as in loginPatient, so a cancelled validation does not
            // come back as a "-1010" error.
            throw e
        } catch (e: Exception) {
            // As in loginPatient, every other exception is folded into the "-1010" no-connection code.
            return Resource.error(CommonResponse("-1010", "", ""))
        }

    }

}
