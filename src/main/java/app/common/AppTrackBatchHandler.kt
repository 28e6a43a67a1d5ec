/*
 * Uploads stored API-failure track entries to the server and deletes each stored entry once the
 * server confirms it. The object is itself a function over a list of entries, so onNewTrackAdded
 * and a direct call take the same path. Each entry is sent from its own coroutine, and the local
 * database is changed only from inside that coroutine after its response arrives.
 */
package app.common

import app.network.Session
import com.alratia.xpresso.MocaApplication
import com.alratia.xpresso.data.entity.AppTrackEntity
import com.alratia.xpresso.data.local.MocaDatabase
import com.alratia.xpresso.data.model.apptrackrequest.AppTrackRequest
import com.alratia.xpresso.data.model.apptrackrequest.DeviceInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger

object AppTrackBatchHandler : (List<AppTrackEntity>) -> Unit {
    /** The log-in screen's observer of the stored track log: sends the entries it is given. */
    fun onNewTrackAdded(logList: List<AppTrackEntity>) = invoke(logList)

    override fun invoke(logList: List<AppTrackEntity>) {
        for (app in logList) {
            // Each entry gets its own GlobalScope coroutine, so the uploads run side by side, are
            // not tied to any screen's lifetime, and finish in no fixed order.
            GlobalScope.launch {
                val trackRequest = AppTrackRequest(
                    app.email, app.type, app.screenName,
                    app.apiName,
                    app.errorCode.toString(),
                    "Api Failure  ${app.errorDesc}",
                    DeviceInfo(
                        app.appVersion,
                        app.deviceOs,
                        app.deviceDateTime,
                        app.model, app.manufacture
                    ),
                    app.action
                )

                val res = Session.service.logApplicationError(trackRequest)
                // An unsuccessful HTTP status, or a body code other than "200", leaves the entry
                // in the database untouched.
                if (res.isSuccessful) {
                    // The stored entry is removed only once the server confirms it
                    if (res.body()?.responseCode == "200") {
                        // An entry whose id is null is never deleted, even after the server
                        // confirms it.
                        app.id?.let {
                            Logger.e("Success---------")
                            MocaDatabase.invoke(MocaApplication.context).getMocaDao().deleteAppTrackById(it)
                        }
                    } else {
                        Logger.e("Failed---------")
                    }
                }
            }
        }
    }
}
