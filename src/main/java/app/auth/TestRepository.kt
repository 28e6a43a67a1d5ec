/*
 * Connects the test screens to a local database and a remote service: it turns a stored parent
 * test into an upload request, sends it, and fetches history, email, report and patient details.
 * buildTestSaveRequest reads a ParentTestEntity, decrypts its text fields and flattens its tests,
 * questions and shapes into a TestSaveRequest. saveTest takes such a request, trims it, posts it,
 * and on a body code of 200 deletes the stored parent test by its id. Every network method checks
 * connectivity first and returns Resource.error with code "-1010" both when offline and when an
 * exception is caught.
 */
package app.auth

import androidx.lifecycle.LiveData
import logging.Logger
import com.alratia.xpresso.util.decrypt
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.ParentTestEntity
import com.alratia.xpresso.data.entity.TestHistoryEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.CommonResponse
import com.alratia.xpresso.data.model.EncryptedRequest
import com.alratia.xpresso.data.model.Resource
import com.alratia.xpresso.data.model.patientdetailsrequest.PatientDetailsRequest
import com.alratia.xpresso.data.model.sendtestemailrequest.SendTestEmailRequest
import com.alratia.xpresso.data.model.testhistoryrequest.TestHistoryRequest
import com.alratia.xpresso.data.model.testhistoryresponse.TestHistoryResponse
import com.alratia.xpresso.data.model.testsaverequest.QuestionData
import com.alratia.xpresso.data.model.testsaverequest.ShapeExecution
import com.alratia.xpresso.data.model.testsaverequest.TestData
import com.alratia.xpresso.data.model.testsaverequest.TestSaveRequest
import app.common.AppUtils
import app.network.Session
import app.ui.FeatureFlags
import retrofit2.Response

/**
 * Holds no state; each method gets the service from Session or builds a new MocaDatabase on the
 * application context, so instances are interchangeable.
 */
class TestRepository {

    /**
     * The result is an error when offline, on a non-successful HTTP response, or on any thrown
     * exception, and a success carrying the response body otherwise.
     */
    suspend fun saveTest(data: TestSaveRequest?): Resource<out Any?> {
        try {
            if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
                val commonResponse =
                    CommonResponse("-1010", "", "")
                return Resource.error(commonResponse)
            }

            // remove predefined example shape
            if (data != null) {
                // This edits the passed request in place, so the caller's object also loses the
                // entry. For example, a test with testTry 0 whose question 1 has shapeData keys
                // "1" and "2" is sent with only "2", while a test with testTry 1 is sent
                // unchanged.
                data.testData?.forEach { test ->
                    if (test.testTry == 0) {
                        test.questionData.forEach { question ->
                            if (question.questionId == 1 && question.shapeData.containsKey("1")) {
                                question.shapeData.remove("1")
                                Logger.e()
                            }
                        }
                    }

                }
            }


            // A null data is still sent as is; only the trimming above is skipped.
            val response = Session.getService().saveTest(data)
            if (!response.isSuccessful) {
                Logger.e()
                return Resource.error(
                    CommonResponse(
                        response.body()?.responseCode.toString(),
                        response.body()?.errorMessage.toString(),
                        ""
                    )
                )
            }




            // These flags are written after any HTTP success, whatever responseCode the body
            // holds. A null data stores the text "null", because Kotlin's toString on null returns
            // it.
            FeatureFlags.putString(
                "LanguageOfTest",
                data?.language.toString()
            )
            FeatureFlags.putString(
                "TestComplete",
                AppUtils.deviceInfo.deviceOS
            )

            Logger.e()
            // the server has stored the test, so the local copy is dropped
            if (response.body()?.responseCode == 200 && data != null) {
                deleteParentTestById(data.parentTestId)
            }

            return Resource.success(response.body())


        } catch (ex: Exception) {

            // This also catches failures from the local delete, which then look the same as being
            // offline.
            return Resource.error(CommonResponse("-1010", "", ""))
        }
    }

    /**
     * When no parent test is found, the result has zero ids, patientId "0", null text fields and
     * an empty testData list.
     */
    suspend fun buildTestSaveRequest(parentTestId: Int): TestSaveRequest {
        // Besides the tests, this entity fills the request header. A non-empty user_id goes
        // through toInt, so "42" becomes testTakerId 42, and a non-numeric value throws
        // NumberFormatException. The entity's id becomes testId and its testId becomes
        // parentTestId. patientId and the text fields are decrypted.
        val parentTest = getParentTest(parentTestId)

        val testDataList = ArrayList<TestData>()
        parentTest?.let {

            // Null test entities are skipped, and the order of the others is kept.
            it.testEntity?.forEachIndexed { index, testEntity ->
                //Question
                val questionDataList = ArrayList<QuestionData>()

                testEntity?.questions?.forEachIndexed { index, question ->
                    //Shape
                    val shapeItemList = ArrayList<ShapeExecution>()

                    // The shapes are collected before the question is checked, so they are dropped
                    // together with any question that has no testData.
                    question?.shapeExecution?.forEachIndexed { index, shapeEntity ->
                        shapeItemList.add(
                            ShapeExecution(
                                shapeId = shapeEntity?.shapeId,
                                shapeClickCount = shapeEntity?.shapeClickCount,
                                shapeClickTime = shapeEntity?.shapeClickTime,
                                shapeDragCount = shapeEntity?.shapeDragCount,
                                shapeDragTime = shapeEntity?.shapeDragTime,
                            )
                        )
                    }


                    // A question without testData is left out of the request entirely.
                    question?.let {
                        val testData = it.testData
                        if (testData != null) {
                            val questionData = QuestionData(
                                it.questionId,
                                it.testTime,
                                it.outSideClickTime,
                                it.outSideTotalClick,
                                testData,
                                shapeItemList
                            )
                            questionDataList.add(questionData)
                        }
                    }


                }

                if (testEntity != null) {
                    val testData = TestData(
                        testTry = testEntity.testId,
                        questionData = questionDataList
                    )
                    testDataList.add(testData)
                }
            }

        }

        //Test Save Request
        return TestSaveRequest(
            testTakerId = if (!parentTest?.user_id.isNullOrEmpty()) parentTest?.user_id?.toInt() ?: 0 else 0,
            testId = parentTest?.id ?: 0,
            parentTestId = parentTest?.testId ?: 0,
            patientId = parentTest?.patientId?.decrypt() ?: "0",
            sex = parentTest?.sex?.decrypt(),
            education = parentTest?.education?.decrypt(),
            age = parentTest?.age?.decrypt(),
            language = parentTest?.language?.decrypt(),
            device = parentTest?.device?.decrypt(),
            applicationVersion = parentTest?.applicationVersion?.decrypt(),
            isAbort = parentTest?.isAbort,
            testData = testDataList,
        )
    }


    /**
     * An HTTP success whose body code is not 200 still comes back as Resource.success. It wraps a
     * new TestHistoryResponse holding that code, or -1010 when the body is null, with a null third
     * field, so callers have to check responseCode.
     */
    suspend fun getHistoryTestCall(testHistoryRequest: TestHistoryRequest): Resource<TestHistoryResponse> {
        return try {
            if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
                val commonResponse =
                    CommonResponse("-1010", "", "")
                return Resource.error(commonResponse)
            }

            val apiResponse: Response<TestHistoryResponse> =
                Session.getService().getTestHistory(testHistoryRequest)
            if (apiResponse.isSuccessful) {
                val baseResponse = apiResponse.body()

                if (baseResponse?.responseCode == 200) {
                    Logger.e()
                    Resource.success(apiResponse.body())
                } else {
                    // For example, a body with code 401 and message "expired" yields
                    // success(TestHistoryResponse(401, "expired", null)).
                    Resource.success(TestHistoryResponse(baseResponse?.responseCode ?: -1010,baseResponse?.errorMessage ?: "", null))
                }
            } else {
                Logger.e()
                // Unlike the other calls, this error uses the HTTP status code and message rather
                // than fields of the body.
                Resource.error(
                    CommonResponse(
                        apiResponse.code().toString(),
                        apiResponse.message(), ""
                    )
                )
            }

        } catch (e: Exception) {


            return Resource.error(CommonResponse("-1010", "", ""))
        }
    }


    /**
     * Any 2xx response counts as success here; the body's own responseCode is not checked.
     */
    suspend fun sendTestEmailCall(testEmailRequest: SendTestEmailRequest): Resource<CommonResponse> {
        return try {


            if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
                val commonResponse =
                    CommonResponse("-1010", "", "")
                return Resource.error(commonResponse)
            }


            val apiResponse: Response<CommonResponse> =
                Session.getService().sendSelfTestEmail(testEmailRequest)
            if (apiResponse.isSuccessful) {
                Logger.e()
                Resource.success(apiResponse.body())

            } else {
                Logger.e()
                Resource.error(
                    CommonResponse(
                        apiResponse.body()?.responseCode.toString(),
                        apiResponse.body()?.errorMessage.toString(),
                        ""
                    )
                )
            }

        } catch (e: Exception) {


            return Resource.error(CommonResponse("-1010", "", ""))
        }
    }


    /**
     * Returns the value from the DAO insert unchanged; a database is opened on each call.
     */
    suspend fun insertHistoryTest(test: TestHistoryEntity): Long {
        val db = MocaDatabase(MocaApplication.appContext())
        return db.mocaDao.insertHistoryTests(test)

    }

    suspend fun clearHistoryTests() {
        val db = MocaDatabase(MocaApplication.appContext())
        db.mocaDao.deleteHistoryTests()

    }

    /**
     * Not suspend, because it hands back LiveData that the caller observes rather than a loaded
     * list.
     */
    fun getHistoryTests(): LiveData<List<TestHistoryEntity>> {
        val db = MocaDatabase(MocaApplication.appContext())
        return db.mocaDao.getHistoryTests()
    }


    /**
     * A null result is what makes buildTestSaveRequest fall back to its zero defaults.
     */
    suspend fun getParentTest(id: Int): ParentTestEntity? {
        val db = MocaDatabase(MocaApplication.appContext())
        return db.mocaDao.getParentTestById(id)
    }

    suspend fun updateParentTest(testEntity: ParentTestEntity) {
        val db = MocaDatabase(MocaApplication.appContext())
        db.mocaDao.updateTest(testEntity)
    }

    /**
     * Called from saveTest only after the server reports code 200 for the upload.
     */
    suspend fun deleteParentTestById(parentTestId: Int) {
        val db = MocaDatabase(MocaApplication.appContext())
        db.mocaDao.deleteParentTestById(parentTestId)
    }

    /**
     * Follows the same offline and exception handling as saveTest. Its error text comes from the
     * body's message field rather than errorMessage.
     */
    suspend fun generateReport(): Resource<out Any?> {
        try {
            if (!FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
                val commonResponse =
                    CommonResponse("-1010", "", "")
                return Resource.error(commonResponse)
            }

            val response = Session.getService().generateReport()
            if (response.isSuccessful) {
                response.body()?.data
                Logger.e()
                return Resource.success(response.body())
            } else Logger.e()
            return Resource.error(
                CommonResponse(
                    response.body()?.responseCode.toString(),
                    response.body()?.message.toString(),
                    ""
                )
            )

        } catch (ignored: Exception) {

            return Resource.error(CommonResponse("-1010", "", ""))
        }
    }


    /**
     * Offline does not return inside the try: control falls through to the final return, which
     * gives the same -1010 error as a caught exception.
     */
    suspend fun getPatientDetails(request: PatientDetailsRequest?): Resource<out Any> {
        request?.userId
        Logger.e()
        try {
            if (FeatureFlags.isNetworkAvailable(MocaApplication.appContext())) {
                Logger.e()
                val encryptedRequest = EncryptedRequest("")

                // HTTP success returns the body as the success payload, with no check of any code
                // inside it.
                val response = Session.getService().getPatientDetails(encryptedRequest)
                if (response.isSuccessful) {
                    Logger.e()
                    return Resource.success(response.body())
                } else {
                    Logger.e()
                    return Resource.error(
                        CommonResponse(
                            response.body()?.responseCode.toString(),
                            response.body()?.errorMessage.toString(),
                            ""
                        )
                    )
                }
            }
        } catch (ignored: Exception) {
            ignored.message
            Logger.e()
            return Resource.error(CommonResponse("-1010", "", ""))
        }
        // Reached only when the connectivity check fails.
        return Resource.error(CommonResponse("-1010", "", ""))
    }
}
