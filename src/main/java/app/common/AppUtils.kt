/*
 * Holds app-wide session state as mutable fields on one singleton: user ids, language, test
 * counters and the loaded language sets. It also offers helpers for device info, duration text,
 * storage paths, password character checks, and building dialogs and popups. The init block starts
 * a background load of the stored language data on first use, so languageVersions and
 * languageItems read as null until that load ends. showAlertDialog and its negative button share
 * the single alertTimer field, and each new alert cancels the previous countdown. Duration text is
 * built from formatSeconds and formatMinutes, and formatDuration and formatDurationUnit split it
 * into a number part and a unit part.
 */
package app.common

import app.dialog.DialogCallback
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.biometric.BiometricManager
import android.view.inputmethod.InputMethodManager
import android.util.Patterns
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.testdata2.TestDataAdapter
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.LanguageResponseEntity
import com.alratia.xpresso.data.entity.LanguageSetVersionEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.DeviceInfo
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionData
import com.alratia.xpresso.data.model.languagesetversionresponse.LanguageSetVersionResponse
import com.alratia.xpresso.global.R
import filter.FilterCallbacks
import java.io.File
import java.util.concurrent.TimeUnit
import json.JsonParser
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.helpers.ErrorCodeUtils

object AppUtils {
    @JvmField
    val shapeOrderAnswers: HashMap<String, Any> = HashMap()
    /**
     * The JSON parser the init block uses to turn the stored language set into
     * LanguageSetVersionResponse.
     */
    @JvmField
    val gson = JsonParser()

    @JvmField
    var userId: Int? = null
    @JvmField
    var tokenUserId: Int? = null

    /**
     * formatSeconds reads this field: "en" in any case gives the "sec" unit, and any other value
     * gives "seconde".
     */
    @JvmField
    var languageCode = "en"
    @JvmField
    var instituteName = "MoCA"
    @JvmField
    var instituteTestId = 0
    @JvmField
    var playAudio = false
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var tokenLanguage: String
    @JvmField
    var parentTestId = 0
    @JvmField
    var tryIndex = 0
    @JvmField
    var round = 0
    @JvmField
    var isShowResult = false
    @JvmField
    var deviceLanguage = ""
    /**
     * Stays null until the init coroutine finishes, and stays null if no language response is
     * stored.
     */
    @JvmField
    var languageItems: List<LanguageSetVersionData>? = null
    @JvmField
    var languageVersions: List<LanguageSetVersionEntity>? = null

    /**
     * The countdown of the most recent alert; showAlertDialog cancels it before building a new
     * alert, and the negative button cancels it too.
     */
    @JvmField
    var alertTimer: TimeoutCountDown? = null

    /**
     * A new DeviceInfo is built on every read, so each read queries the package manager again.
     */
    @get:JvmName("deviceInfo")
    val deviceInfo: DeviceInfo
        get() {
            var appVersion = "1.0"
            try {
                val packageInfo = MocaApplication.context.packageManager.getPackageInfo(
                    MocaApplication.context.packageName,
                    0
                )
                // The !! turns a null versionName into an exception, which the catch maps to
                // "1.0", just like a failed package lookup.
                appVersion = packageInfo!!.versionName!!
            } catch (e: Exception) {
                appVersion = "1.0"
            }
            val device = DeviceInfo()
            device.deviceModel = android.os.Build.MODEL
            device.deviceOS = "Android " + Build.VERSION.RELEASE
            device.deviceName = android.os.Build.MANUFACTURER
            device.appVersion = appVersion
            // keyChain, macAddress and both keys are fixed values written here, not read from the
            // device.
            device.keyChain = "00000000-0000-0000-0000-000000000000"
            device.macAddress = "12345"
            device.secretKey = ""
            device.sharedKey = ""
            return device
        }

    fun getDeviceInfo(): DeviceInfo = deviceInfo

    /**
     * Minutes wrap at 60: 3,900,000 ms is 65 minutes, which gives "05 min", or "05" when isFinish
     * is true. Under one minute the result is "00" with no unit in either mode.
     */
    @JvmStatic
    fun formatMinutes(milliseconds: Long, isFinish: Boolean): String {
        val min = TimeUnit.MILLISECONDS.toMinutes(milliseconds).toInt() % 60
        var shownTimer = "00"
        if (isFinish) {
            if (min > 0) {
                shownTimer = String.format("%02d", min)
            }
        } else {
            if (min > 0) {
                shownTimer = "${String.format("%02d", min)} min"
            }
        }
        return shownTimer
    }


    /**
     * Picks the folder from the media type name that ErrorCodeUtils returns, and any other name
     * gives "". The ZIP, IMAGE and PDF paths join a separator on both sides of a "/", which yields
     * repeated separators such as ".../moca//Moca Zip//sub/". AUDIO_RECORDING ignores
     * subFolderPath. A null directory or a null subFolderPath is written into the string as the
     * text null.
     */
    @JvmStatic
    fun getStoragePath(mediaType: Int, subFolderPath: String?): String {
        return when (ErrorCodeUtils.getMediaTypeName(mediaType)) {
            "ZIP" -> {
                "${MocaApplication.context.getExternalFilesDir("moca")?.absolutePath}${
                    File.separator
                }/Moca Zip/${File.separator}${subFolderPath}${
                    File.separator
                }"
            }

            "PDF" -> {
                // PDF is the only type stored in the shared public Downloads folder; every other
                // type goes under the app's own "moca" external files folder.
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                        File.separator + "/Moca Pdf/${File.separator}${subFolderPath}${
                    File.separator
                }"
            }

            "IMAGE" -> {
                "${MocaApplication.context.getExternalFilesDir("moca")?.absolutePath}${
                    File.separator
                }/Moca Images/${File.separator}$subFolderPath${
                    File.separator
                }"
            }

            "AUDIO_RECORDING" -> {
                "${MocaApplication.context.getExternalFilesDir("moca")?.absolutePath}${
                    File.separator
                }/Moca Audio Recording/${
                    File.separator
                }"
            }

            "AUDIO" -> {
                "${MocaApplication.context.getExternalFilesDir("moca")?.absolutePath}${
                    File.separator
                }Moca Audio${
                    File.separator
                }$subFolderPath${
                    File.separator
                }"
            }
            else -> ""
        }
    }

    /**
     * Seconds wrap at 60: 75,000 ms gives 15, shown as "15 sec" in English, "15 seconde"
     * otherwise, or "15" when isFinish is true. Whole minutes, such as 60,000 ms, give "00" with
     * no unit.
     */
    @JvmStatic
    fun formatSeconds(milliseconds: Long, isFinish: Boolean): String {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds).toInt() % 60
        var shownTimer = "00"
        if (isFinish) {
            if (seconds > 0) {
                shownTimer = String.format("%02d", seconds)
            }
        } else {
            if (languageCode.equals("en", ignoreCase = true)) {
                if (seconds > 0)
                    shownTimer = "${String.format("%02d", seconds)} sec"
            } else {
                if (seconds > 0)
                    shownTimer = "${String.format("%02d", seconds)} seconde"
            }
        }
        return shownTimer
    }

    // Loads the stored language versions and language set on first use
    init {
        // The init block runs on the object's first access, but the load runs on GlobalScope, so
        // code that reads the language fields right after first access can still see null.
        GlobalScope.launch {
            languageVersions =
                MocaDatabase.invoke(MocaApplication.context).getMocaDao().getLanguageVersion()
            val langResponseEntity =
                MocaDatabase.invoke(MocaApplication.context).getMocaDao().getLanguageResponse()
            if (!langResponseEntity.isNullOrEmpty()) {
                // Only the first stored response row is parsed, and its data list becomes
                // languageItems.
                languageItems = this@AppUtils.gson.fromJson(
                    LanguageSetVersionResponse::class.java,
                    (langResponseEntity.firstOrNull() as LanguageResponseEntity?)?.langaugeData
                ).data
            }
        }
    }

    /**
     * Maps 1, 2 and 3 to labels, and any other score gives "". The score 2 label is "Average" in
     * every language. The parameter hides the languageCode field, so the field is not read here.
     */
    @JvmStatic
    fun getRatingLabel(score: Int, languageCode: String): String {
        var label = ""
        if (score == 1) {
            label = if (languageCode.equals("en", ignoreCase = true)) {
                "Below Average"
            } else {
                "Sous la moyenne"
            }
        } else if (score == 2) {
            label = "Average"
        } else if (score == 3) {
            label = if (languageCode.equals("en", ignoreCase = true)) {
                "Above Average"
            } else {
                "Au-dessus de la moyenne"
            }
        }
        return label
    }

    fun createFilterPopup(
        context: Context?,
        data: ArrayList<*>?,
        callbacks: FilterCallbacks<*>
    ): PopupWindow {
        // When context is null, the cast of the null service to LayoutInflater throws, as does the
        // later context!!; a null data list throws at data!!.
        val popupLayoutView = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let {
                (it as LayoutInflater).inflate(R.layout.alter_filter_layout, null)
            }
        val recyclerView = popupLayoutView.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.layoutManager = layoutManager
        val adapter = TestDataAdapter(context!!)
        // toMutableList copies the caller's list, so later changes to the caller's list do not
        // reach the adapter.
        adapter.data = data!!.toMutableList()
        adapter.notifyDataSetChanged()
        recyclerView.adapter = adapter
        adapter.items = callbacks
        // The popup is only built here and sized to wrap its content; it is not shown.
        return PopupWindow(popupLayoutView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Returns true at the first matching character, and false for an empty string; hasUppercase
     * and hasLowercase follow the same pattern. isDigit follows Unicode, so digits outside ASCII
     * also count.
     */
    fun hasDigit(text: String): Boolean {
        for (i in text.indices)
            if (text.get(i).isDigit())
                return true
        return false
    }

    fun hasUppercase(text: String): Boolean {
        for (i in text.indices)
            if (text.get(i).isUpperCase())
                return true
        return false
    }

    fun hasLowercase(text: String): Boolean {
        for (i in text.indices)
            if (text.get(i).isLowerCase())
                return true
        return false
    }

    /**
     * Builds, shows and returns the alert, and the caller dismisses it. With a timer, the
     * countdown and the positive button both get the same callback and twoButtons flag.
     */
    @JvmStatic
    fun showAlertDialog(
        activity: FragmentActivity,
        message: String?,
        positiveText: String?,
        negativeText: String?,
        twoButtons: Boolean,
        timerMillis: Long?,
        dialogCallback: DialogCallback,
        description: String?
    ): Dialog {
        // Cancelling first stops an older alert's countdown from firing its callback while this
        // alert is on screen.
        alertTimer?.cancel()
        val dialog = Dialog(activity, R.style.mocaAlert)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_alert)

        val layoutParams = WindowManager.LayoutParams()
        // Copying the window's current attributes keeps every other setting, so only width and
        // gravity change.
        layoutParams.copyFrom(dialog.window?.attributes)

        // Tablets always use 250sdp in either orientation; phones use 320sdp in landscape and
        // 280sdp in portrait.
        if (activity.resources.getBoolean(R.bool.isTablet)) {
            layoutParams.width = activity.resources.getDimension(R.dimen._250sdp).toInt()
        } else {
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.width = activity.resources.getDimension(R.dimen._320sdp).toInt()
            } else {
                layoutParams.width = activity.resources.getDimension(R.dimen._280sdp).toInt()
            }
        }

        layoutParams.gravity = Gravity.CENTER
        dialog.window?.attributes = layoutParams
        // Always non-cancelable by back or outside touch; twoButtons only controls the negative
        // button and is passed to the timer and click handlers.
        dialog.setCancelable(false)

        val txtMessage = dialog.findViewById<AppCompatTextView>(R.id.txtMessage)
        val txtDesc = dialog.findViewById<AppCompatTextView>(R.id.txtDesc)
        // The btnCancel view is the negative button, labelled with negativeText.
        val btnCancel = dialog.findViewById<MaterialButton>(R.id.btnCancel)
        val btnNext = dialog.findViewById<MaterialButton>(R.id.btnNext)

        txtMessage.text = message
        btnCancel.text = negativeText
        btnNext.text = positiveText

        // Both start hidden and are shown only when a description is given or twoButtons is
        // true.
        btnCancel.visibility = View.GONE
        txtDesc.visibility = View.GONE

        // An empty description is treated like null and leaves the description view hidden.
        if (!description.isNullOrEmpty()) {
            txtDesc.visibility = View.VISIBLE
            txtDesc.text = description
        }

        // Optional countdown that acts on the callback when it runs out
        if (timerMillis != null) {
            // This replaces the shared field, so the negative button and the next alert cancel
            // this countdown.
            alertTimer = TimeoutCountDown(timerMillis, dialogCallback, twoButtons)
            alertTimer?.start()
        }
        btnNext.setOnClickListener(DialogClickListener(dialogCallback, twoButtons))

        if (twoButtons) {
            btnCancel.visibility = View.VISIBLE
            // The negative click stops the countdown and reports to the callback; it does not
            // dismiss the dialog here.
            btnCancel.setOnClickListener { view ->
                alertTimer?.cancel()
                dialogCallback.onNegativeClick()
            }
        }
        dialog.show()
        return dialog
    }

    @JvmStatic
    fun showLoadingDialog(activity: FragmentActivity): Dialog {
        val loadingDialog = Dialog(activity)
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        loadingDialog.setContentView(R.layout.custom_loading_layout)
        loadingDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadingDialog.setCancelable(false)
        loadingDialog.show()
        return loadingDialog
    }

    /** This object, for the Java callers that read it before calling its static members. */
    @JvmField
    val instance: AppUtils = this

    fun showSnackBar(view: View, message: String?, context: Context) {
        // A null message shows as empty text.
        Snackbar.make(context, view, message ?: "", Snackbar.LENGTH_LONG).show()
    }

    /** Closes a loading dialog unless its activity is already finishing (and took it along). */
    fun dismissLoadingDialog(activity: FragmentActivity, dialog: Dialog?) {
        // A null dialog or an already hidden one is left alone, so a second call does nothing.
        if (!activity.isFinishing && dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun hideKeyboard(view: View, context: Context?) {
        // With a null context the manager is null and the keyboard is left as it is.
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Null or empty input returns false before the pattern runs; otherwise the whole string must
     * match Android's email pattern.
     */
    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** True when the device has a usable fingerprint or face sensor, enrolled or not. */
    fun hasBiometricHardware(activity: FragmentActivity): Boolean {
        // Only the two hardware errors count as absent, so statuses such as nothing enrolled still
        // return true.
        val status = BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        return status != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE &&
            status != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
    }

    /** The number half of a duration text: "mm:ss" from one minute on, else the seconds as two digits. */
    fun formatDuration(milliseconds: Long, isFinish: Boolean): String {
        // The minutes do not wrap: 125,000 ms gives "02:05", 3,900,000 ms gives "65:00", and
        // 45,000 ms gives "45". The seconds part uses formatSeconds in finish mode, so it never
        // carries a unit.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds)
        val seconds = formatSeconds(milliseconds, true)
        return if (minutes > 0) String.format("%02d:%s", minutes, seconds) else seconds
    }

    /** The unit half: "min" from one minute on, else formatSeconds' unit ("sec", "seconde"), or none. */
    fun formatDurationUnit(milliseconds: Long, isFinish: Boolean): String =
        if (TimeUnit.MILLISECONDS.toMinutes(milliseconds) > 0) "min"
        else formatSeconds(milliseconds, isFinish).substringAfter(' ', "")

    /** Stores an API failure for later upload (saveAppTrack). */
    suspend fun saveAppTrack(email: String?, apiName: String?, errorCode: Int?, errorDesc: String?, action: String?) =
        app.common.saveAppTrack(email, apiName, errorCode, errorDesc, action)
}
