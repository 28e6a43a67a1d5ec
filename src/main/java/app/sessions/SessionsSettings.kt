package app.sessions

import app.installations.InstallationsApi
import app.sessioncore.AppInfoFactory
import com.google.firebase.FirebaseApp
import kotlin.coroutines.CoroutineContext

internal class SessionsSettings(
    firebaseApp: FirebaseApp,
    firebaseApps: CoroutineContext,
    firebaseInstallations: CoroutineContext,
    subscribers: InstallationsApi
) {
    private val localSource: SamplingRateSource
    private val remoteSource: SamplingRateSource

    init {
        val appContext = firebaseApp.applicationContext
        val transportFactory = AppInfoFactory.create(firebaseApp)

        localSource = LocalSamplingRateSource(appContext)
        remoteSource = RemoteSamplingRateSource(
            firebaseInstallations,
            subscribers,
            transportFactory,
            SaveTestHistoryCoroutine(transportFactory, firebaseApps),
            appContext.settingsStore
        )
    }

    // The local value wins over the remote one; values outside [0, 1] are ignored.
    fun getSamplingRate(): Double {
        // Out-of-range values such as 1.5 or -0.2 are not clamped; they fall through to the next
        // source.
        localSource.samplingRate()?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }
        remoteSource.samplingRate()?.toDouble()?.takeIf { it in 0.0..1.0 }?.let { return it }

        // Reached when both sources are null or out of range.
        return DEFAULT_SAMPLING_RATE
    }

    /**
     * Sources refresh one after another, local first, so the remote update starts only once the
     * local update returns.
     */
    suspend fun refreshSamplingRate() {
        localSource.updateSettings()
        remoteSource.updateSettings()
    }

    private companion object {
        const val DEFAULT_SAMPLING_RATE = 1.0
    }
}
