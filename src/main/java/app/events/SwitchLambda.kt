/*
 * Packs many unrelated callbacks into one function object: the kind number fixed at construction
 * picks the branch, and target is cast to whatever type that branch needs, so a wrong target fails
 * with a cast error only when the callback runs. Click kinds 9, 10 and 11 pass on to handleClick,
 * which switches on the same kind again. Only kinds 6, 14, 15 and 16 return a meaningful value;
 * the others return Unit.
 */
package app.events

import android.view.View
import androidx.lifecycle.LifecycleOwner
import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import app.common.AppUtils
import app.common.AutoClearedValue
import app.common.ListenerHolder
import logging.Logger
import androidx.navigation.ActionOnlyNavDirections
import androidx.core.view.ViewCompat
import kotlinx.coroutines.sync.Semaphore
import androidx.navigation.fragment.NavHostFragment
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.UpdateAvailability
import app.updates.EventDispatcher
import com.alratia.xpresso.global.R
import com.alratia.xpresso.ui.patienttesthistory.PatientTestHistoryFragment
import com.alratia.xpresso.ui.showtestdata.ShowTestDataFragment
import com.alratia.xpresso.ui.thankyou.ThankyouFragment
import com.alratia.xpresso.util.AutoClearedValueObserver
import kotlin.system.exitProcess

public class SwitchLambda(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : ((Any?) -> Any?) {
    /**
     * Ignores the Throwable; for kind 17 it only releases one permit of the Semaphore held in
     * target.
     */
    public fun invoke(arg: Throwable?) {
        when (kind) {
            17 -> {
                (target as Semaphore).release()
            }
            else -> {
                // Unknown kinds end here by throwing, so this overload
                // returns normally only for kind 17.
                throw NullPointerException()
            }
        }
    }

    /**
     * Kinds 5, 17 and any unlisted kind route through the Throwable overload; arg must then be a
     * Throwable or null.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            5 -> {
                invoke(arg as Throwable?)
                return Unit
            }
            0 -> {
                (target as List<(Any) -> Unit>).forEach { element -> element(arg as Any) }
                return Unit
            }
            17 -> {
                invoke(arg as Throwable?)
                return Unit
            }
            6 -> {
                val entry = (arg as Map.Entry<*, *>)
                val iterable: Iterable<*> = target as Collection<*>
                val value = entry.value as View
                // True when the view's transition name is in target; for example, a view named
                // "hero" with target ["hero", "logo"] gives true.
                return iterable.contains(ViewCompat.getTransitionName(value))
            }
            13 -> {
                val updateInfo = (arg as AppUpdateInfo)
                // An available update dispatches the event; any other status stops the listener.
                if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val listener = target as ListenerHolder
                    val activity = listener.activity
                    if (activity != null) {
                        try {
                            if (listener.appUpdateManager != null) {
                                // Dispatch needs both an attached activity and a non-null
                                // appUpdateManager; without either, the available update is passed
                                // over with no call.
                                EventDispatcher.dispatch(updateInfo, activity)
                            }
                        } catch (e: Exception) {
                            Logger.logger
                            e.toString()
                            Logger.e()
                        }
                    }
                } else {
                    (target as ListenerHolder).unregister()
                }
                return Unit
            }
            14 -> {
                // Prints a self-reference as a marker, so a collection that contains itself prints
                // without endless recursion.
                return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
            15 -> {
                val entry = (arg as Map.Entry<*, *>)
                val map = target as AbstractMap<*, *>
                // Formats one map entry, so key "a" with value 1 gives "a=1", and a key or value
                // that is the map itself prints as the marker.
                return "${if (entry.key === map) "(this Map)" else entry.key}=${if (entry.value === map) "(this Map)" else entry.value}"
            }
            3 -> {
                throw NullPointerException()
            }
            9 -> {
                // Kinds 9, 10 and 11 share this path; handleClick decides again by kind, and kind
                // 11 reaches its else branch.
                handleClick(arg as View)
                return Unit
            }
            10 -> {
                handleClick(arg as View)
                return Unit
            }
            11 -> {
                handleClick(arg as View)
                return Unit
            }
            16 -> {
                // The range includes both ends: target "hello" with 1..3 gives "ell".
                return (target as CharSequence).substring(arg as IntRange)
            }
            12 -> {
                (arg as LifecycleOwner?)?.lifecycle?.addObserver(AutoClearedValueObserver(target as AutoClearedValue))
                return Unit
            }
            else -> {
                invoke(arg as Throwable?)
                return Unit
            }
        }
    }

    public fun handleClick(view: View) {
        when (kind) {
            9 -> {
                val fragment = target as PatientTestHistoryFragment
                // Resets the shared tryIndex to 0 before leaving for the introduction screen.
                AppUtils.tryIndex = 0
                val action = ActionOnlyNavDirections(R.id.action_patientTestHistoryFragment_to_introductionFragment)
                NavHostFragment.findNavController(fragment).navigate(action)
            }
            10 -> {
                val action = ActionOnlyNavDirections(R.id.action_showTestDataFragment_to_testHistory2Fragment)
                NavHostFragment.findNavController(target as ShowTestDataFragment).navigate(action)
            }
            else -> {
                (target as ThankyouFragment).requireActivity().finishAffinity()
                // Ends the whole process with status 0 right after finishing every activity in the
                // task, so no code after this line runs.
                exitProcess(0)
            }
        }
    }
}
