package app.events

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.collections.AbstractCollection as SelfReferenceCollection
import kotlin.collections.AbstractMap as SelfReferenceMap
import app.common.AppUtils
import app.common.AutoClearedValue
import app.common.ListenerHolder as EventsListener
import logging.Logger
import logging.Logger as LoggerHolder
import androidx.navigation.ActionOnlyNavDirections as NavAction
import androidx.core.view.ViewCompat
import kotlinx.coroutines.sync.Semaphore as SemaphoreHolder
import androidx.navigation.fragment.NavHostFragment as NavSupport
import com.google.android.play.core.appupdate.AppUpdateInfo as ActivityEvent
import app.updates.EventDispatcher
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.patienttesthistory.PatientTestHistoryFragment
import com.alratia.xpresso.ui.showtestdata.ShowTestDataFragment
import com.alratia.xpresso.ui.thankyou.ThankyouFragment
import com.alratia.xpresso.util.AutoClearedValueObserver
import kotlin.system.exitProcess

/**
 * One function object whose behaviour is picked by kind; target is cast to a different type per
 * kind, so a kind paired with the wrong target fails with ClassCastException on first call.
 */
public class SwitchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ((Any?) -> Any?) {
    public fun invoke(p0: Throwable?) {
        when (kind) {
            17 -> {
                (target as SemaphoreHolder).release()
            }
            else -> {
                // Unknown kinds end here by throwing, so this overload
                // returns normally only for kind 17.
                throw NullPointerException()
            }
        }
    }

    /**
     * Kinds 5, 17 and any unlisted kind route through the Throwable overload; p0 must then be a
     * Throwable or null.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            5 -> {
                invoke(p0 as Throwable?)
                return Unit
            }
            0 -> {
                (target as List<(Any) -> Unit>).forEach { element -> element(p0 as Any) }
                return Unit
            }
            17 -> {
                invoke(p0 as Throwable?)
                return Unit
            }
            6 -> {
                val k = (p0 as Map.Entry<*, *>)
                val iterable: Iterable<*> = target as Collection<*>
                val value = k.value as View
                // True when the view's name, not the entry key, is among the target names.
                return iterable.contains(ViewCompat.getTransitionName(value))
            }
            13 -> {
                val u = (p0 as ActivityEvent)
                // Status 2 dispatches the event; any other status stops the listener.
                if (u.updateAvailability() == 2) {
                    val listener = target as EventsListener
                    val activity = listener.activity
                    if (activity != null) {
                        try {
                            // Without a client the event is dropped silently, and dispatch
                            // failures are logged rather than rethrown.
                            if (listener.appUpdateManager != null) {
                                EventDispatcher.dispatch(u, activity)
                            }
                        } catch (e: Exception) {
                            LoggerHolder.logger
                            e.toString()
                            Logger.error()
                        }
                    }
                } else {
                    (target as EventsListener).unregister()
                }
                return Unit
            }
            14 -> {
                // Identity check keeps a collection that contains itself from recursing forever
                // while being printed.
                return if (p0 === target as SelfReferenceCollection<*>) "(this Collection)" else p0.toString()
            }
            15 -> {
                val k = (p0 as Map.Entry<*, *>)
                val map = target as SelfReferenceMap<*, *>
                // Key and value are checked separately, so an entry mapping the map to itself
                // prints "(this Map)=(this Map)".
                return "${if (k.key === map) "(this Map)" else k.key}=${if (k.value === map) "(this Map)" else k.value}"
            }
            3 -> {
                throw NullPointerException()
            }
            9 -> {
                handleClick(p0 as View)
                return Unit
            }
            10 -> {
                handleClick(p0 as View)
                return Unit
            }
            11 -> {
                handleClick(p0 as View)
                return Unit
            }
            16 -> {
                return (target as CharSequence).substring(p0 as IntRange)
            }
            12 -> {
                (p0 as LifecycleOwner?)?.lifecycle?.addObserver(AutoClearedValueObserver(target as AutoClearedValue))
                return Unit
            }
            else -> {
                invoke(p0 as Throwable?)
                return Unit
            }
        }
    }

    public fun handleClick(view: View) {
        when (kind) {
            9 -> {
                val fragment = target as PatientTestHistoryFragment
                // Reset before leaving so the introduction starts from step 0.
                AppUtils.tryIndex = 0
                val action = NavAction(R.id.action_patientTestHistoryFragment_to_introductionFragment)
                NavSupport.findNavController(fragment).navigate(action)
            }
            10 -> {
                val action = NavAction(R.id.action_showTestDataFragment_to_testHistory2Fragment)
                NavSupport.findNavController(target as ShowTestDataFragment).navigate(action)
            }
            else -> {
                (target as ThankyouFragment).requireActivity().finishAffinity()
                // Kind 11 closes every activity in the task and then ends the process with status
                // 0, so nothing after this runs.
                exitProcess(0)
            }
        }
    }
}
