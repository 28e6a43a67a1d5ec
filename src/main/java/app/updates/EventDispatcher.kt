package app.updates

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

/** Hands an available app update to Play's flexible update flow on the given activity. */
object EventDispatcher {
    /**
     * A new manager is created on each call. The flexible flow lets the user keep using the app
     * while the update downloads in the background.
     */
    fun dispatch(info: AppUpdateInfo, activity: Activity) {
        AppUpdateManagerFactory.create(activity)
            .startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
    }
}
