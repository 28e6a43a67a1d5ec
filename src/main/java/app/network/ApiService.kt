/*
 * Declares the server endpoints as suspending Retrofit functions covering sign-in, sign-up,
 * sign-out, password reset, patient details, test history and saving, question and language set
 * versions, error logging and report generation. Retrofit builds the implementation at runtime,
 * and each call suspends until its exchange finishes. Most functions return Response<T>, so a
 * non-2xx reply comes back as a value the caller must check with isSuccessful instead of as an
 * exception. Two functions take a full address through @Url instead of a fixed path.
 */
package app.network

import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.EncryptedRequest
import com.alratia.xpresso.data.model.apptrackrequest.AppTrackRequest
import com.alratia.xpresso.data.model.deeplinktesttokenvalidationresponse.DeepLinkTestValidationResponse
import com.alratia.xpresso.data.model.deeplinktesttokenvelidationrequest.DeepLinkTestTokenValidationRequest
import com.alratia.xpresso.data.model.generatereportresponse.GenerateReportResponse
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionResponse
import com.alratia.xpresso.data.model.loginrequest.LoginPatientRequest
import com.alratia.xpresso.data.model.loginresponse.LoginResponse
import com.alratia.xpresso.data.model.passwordresetmailrequest.PasswordResetMailRequest
import com.alratia.xpresso.data.model.passwordresetmailresponse.PasswordResetMailResponse
import com.alratia.xpresso.data.model.patientdetailsresponse.PatientDetailsResponse
import com.alratia.xpresso.data.model.patientsignoutrequest.PatientSignOutRequest
import com.alratia.xpresso.data.model.questionsetversionresponse.QuestionSetVersionResponse
import com.alratia.xpresso.data.model.reconfirmemailrequest.ReconfirmEmailRequest
import com.alratia.xpresso.data.model.reconfirmemailresponse.ReconfirmEmailResponse
import com.alratia.xpresso.data.model.resetpasswordrequest.ResetPasswordRequest
import com.alratia.xpresso.data.model.sendtestemailrequest.SendTestEmailRequest
import com.alratia.xpresso.data.model.signuprequest.SignUpPatientRequest
import com.alratia.xpresso.data.model.signupresponse.SignUpResponse
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import com.alratia.xpresso.data.model.testsaveresponse.TestSaveResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiService {
    /**
     * The body is an EncryptedRequest instead of a plain model, and this is the only method here
     * that sets an explicit per-method Content-Type header.
     */
    @POST("/api/v2/Test/GetPatientDetailByUserId")
    @Headers("Content-Type: application/json")
    suspend fun getPatientDetails(@Body request: EncryptedRequest): Response<PatientDetailsResponse>

    @GET
    suspend fun fetchUrl(@Url url: String): ResponseBody

    @POST("/api/v7/Account/SendResetPasswordLink")
    suspend fun sendResetPasswordLink(@Body request: PasswordResetMailRequest): Response<PasswordResetMailResponse>

    @POST("/api/v7/Account/ResetPassword")
    suspend fun resetPassword(@Body request: ResetPasswordRequest): Response<PasswordResetMailResponse>

    /**
     * A path without a leading slash, as here, resolves under the base URL's own path, while one
     * starting with a slash keeps only scheme and host, so the two styles only diverge if the base
     * URL has a path.
     */
    @POST("api/v7/Account/SignOut")
    suspend fun signOut(@Body request: PatientSignOutRequest): Response<CommonResponse>

    @POST("api/v7/Account/SignUp")
    suspend fun signUp(@Body request: SignUpPatientRequest): Response<SignUpResponse>

    @POST("api/v7/Account/SignIn")
    suspend fun signIn(@Body request: LoginPatientRequest): Response<LoginResponse>

    @GET("/api/v7/QuestionSet/GetVersion")
    suspend fun getQuestionSetVersion(): Response<QuestionSetVersionResponse>

    @POST("api/v7/ErrorLog/Application")
    suspend fun logApplicationError(@Body request: AppTrackRequest): Response<CommonResponse>

    /**
     * No request parameter is declared, so no body model is serialized for this POST.
     */
    @POST("/api/v7/Report/Generate")
    suspend fun generateReport(): Response<GenerateReportResponse>

    @GET("/api/v7/PoEditor/GetVersion")
    suspend fun getLanguageSetVersion(): Response<LanguageSetVersionResponse>

    @POST("/api/v7/Account/ResendEmailConfirmation")
    suspend fun resendEmailConfirmation(@Body request: ReconfirmEmailRequest): Response<ReconfirmEmailResponse>

    /**
     * A Response<String> result is read as raw text by the scalars converter, leaving the question
     * set for the caller to parse.
     */
    @GET
    suspend fun fetchQuestionSet(@Url url: String): Response<String>

    @POST("api/v7/Institute/Token/Validate")
    suspend fun validateDeepLinkToken(@Body request: DeepLinkTestTokenValidationRequest): Response<DeepLinkTestValidationResponse>

    @POST("/api/v7/Test/History")
    suspend fun getTestHistory(@Body request: TestHistoryRequest): Response<TestHistoryResponse>

    @POST("/api/v7/Test/Save")
    suspend fun saveTest(@Body request: TestSaveRequest?): Response<TestSaveResponse>

    /**
     * This route is on v1 while its neighbours use v7 or v2, so a version change must be made
     * method by method.
     */
    @POST("/api/v1/Test/SelfTestSendmail")
    suspend fun sendSelfTestEmail(@Body request: SendTestEmailRequest): Response<CommonResponse>
}
