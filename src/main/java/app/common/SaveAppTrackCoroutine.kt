/*
 * Records an API failure as an AppTrackEntity row in the local database, ready for later upload.
 * saveAppTrack builds and inserts the row. SaveAppTrackCoroutine wraps that call as a suspend
 * function over a CoroutineScope, and its save launches it on GlobalScope without waiting. Each
 * row gets type 8, an empty screen name, the current device info and a UTC timestamp.
 */
package app.common

import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.local.MocaDatabase
import java.text.DateFormat
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

suspend fun saveAppTrack(
    email: String?,
    apiName: String?,
    errorCode: Int?,
    errorDesc: String?,
    action: String?
) {
    // A new formatter on each call keeps concurrent calls from sharing one SimpleDateFormat. The
    // English locale keeps the digits ASCII, and the pattern has no zone suffix, so the text is
    // always UTC by this convention.
    val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    // Null arguments become "" and a null errorCode becomes -1. Each AppUtils.deviceInfo read
    // builds a new DeviceInfo, so four are built here.
    val appTrackEntity = AppTrackEntity(
        email = email ?: "",
        type = 8,
        screenName = "",
        apiName = apiName ?: "",
        errorCode = errorCode ?: -1,
        errorDesc = errorDesc ?: "",
        action = action ?: "",
        appVersion = AppUtils.deviceInfo.appVersion,
        deviceOs = AppUtils.deviceInfo.deviceOS,
        deviceDateTime = simpleDateFormat.format(Date(System.currentTimeMillis())),
        model = AppUtils.deviceInfo.deviceModel,
        Manufacture = AppUtils.deviceInfo.deviceName
    )
    MocaDatabase.invoke(MocaApplication.context).getMocaDao().insertAppTrack(appTrackEntity)
}

/**
 * saveAppTrack as a coroutine body (the launch block of the screens that record a failed call);
 * the last argument is the continuation slot of the compiled form and is not used.
 */
class SaveAppTrackCoroutine(
    private val email: String?,
    private val apiName: String?,
    private val errorCode: Int?,
    private val errorDesc: String?,
    private val action: String?,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored; the body only calls saveAppTrack.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()

    suspend fun execute() = saveAppTrack(email, apiName, errorCode, errorDesc, action)

    companion object {
        /** Stores the failure in the background, on the app-wide scope. */
        @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        fun save(email: String?, apiName: String?, errorCode: Int?, errorDesc: String?, action: String?) {
            // Returns at once; the insert runs in the background, and the caller is not told when
            // it ends or whether it succeeded.
            kotlinx.coroutines.GlobalScope.launch(block = SaveAppTrackCoroutine(email, apiName, errorCode, errorDesc, action))
        }
    }
}
