/*
 * Gathers static helpers for navigation, saved state and text input. They build back-stack entries
 * and saved-state controllers, rebuild a SavedStateHandle from a bundle, find the innermost start
 * destination of a nav graph, and delete text around a collapsed cursor when emoji spans lie in
 * the range. Instances also act as a ProfileInstaller diagnostics callback that logs result codes,
 * and as a Glide executor strategy that rethrows uncaught errors unless type is 26.
 */
package v1

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.util.Log
import android.view.inputmethod.InputConnection

import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider

import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavViewModelStoreProvider

import java.util.UUID

import androidx.savedstate.SavedStateRegistryOwner

/**
 * type is public and mutable, and handle() reads it on every call, so changing it later changes
 * whether uncaught throwables are rethrown.
 */
open class GraphUtils(@JvmField var type: Int) :
    androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback, com.bumptech.glide.load.engine.executor.GlideExecutor.UncaughtThrowableStrategy {

    constructor() : this(0)

    // Types outside the known set fall back to 3
    constructor(type: Int, ignored: Int) : this(
        when (type) {
            // Example: GraphUtils(16, 0) and GraphUtils(26, 0) both get type 3, so only the
            // primary constructor can set 26, the one value that stops handle() from rethrowing.
            4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 17, 18, 19, 20, 21 -> type
            else -> 3
        }
    )

    companion object {
        @JvmField
        var instance: GraphUtils? = null

        @JvmStatic
        fun createController(owner: SavedStateRegistryOwner): androidx.savedstate.SavedStateRegistryController {
            return androidx.savedstate.SavedStateRegistryController.create(owner)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination?,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            // Each call gets a fresh random id, so entries built from the same destination and
            // arguments never share an id; a null destination throws at the !! below.
            val randomUUID: String = UUID.randomUUID().toString()
            return NavBackStackEntry.create(context, destination!!, arguments, hostLifecycleState, viewModelStoreProvider, randomUUID, null)
        }

        @JvmStatic
        fun getFactoryInstance(): ViewModelProvider.NewInstanceFactory {
            return ViewModelProvider.NewInstanceFactory.instance
        }

        @JvmStatic
        fun createStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            // Without restored state, the handle starts from the defaults: empty when defaultState
            // is null, otherwise a copy of every key and value in it.
            if (restoredState == null) {
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val map = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        map[key] = defaultState.get(key)
                    }
                    SavedStateHandle(map)
                }
            }
            // Restored state must hold parallel "keys" and "values" lists of equal size, where key
            // i names value i; a missing list or a size mismatch throws IllegalStateException.
            val parcelableArrayList: List<*>? = restoredState.getParcelableArrayList<Parcelable>("keys")
            val parcelableArrayList2: List<*>? = restoredState.getParcelableArrayList<Parcelable>("values")
            if (parcelableArrayList == null || parcelableArrayList2 == null || parcelableArrayList.size != parcelableArrayList2.size) {
                throw IllegalStateException("Invalid bundle passed as restored state".toString())
            }
            val map = LinkedHashMap<String, Any?>()
            val size = parcelableArrayList.size
            for (i in 0 until size) {
                // Each key is cast to String, so a non-string key throws ClassCastException; the
                // LinkedHashMap keeps the restored order, and defaultState is ignored on this
                // path.
                map[parcelableArrayList[i] as String] = parcelableArrayList2[i]
            }
            return SavedStateHandle(map)
        }

        @JvmStatic
        fun findStartDestination(graph: NavGraph): NavDestination {
            // Follows start destinations down through nested graphs until it reaches a node that
            // is not a NavGraph or a start id that findNode cannot resolve. Example: the root
            // starts at graph B and B starts at fragment C, so the sequence is B then C, and C is
            // returned. The sequence is empty only when the root's own start id resolves to
            // nothing.
            val iterator = generateSequence(graph.findNode(graph.startDestinationId)) { (it as? NavGraph)?.findNode(it.startDestinationId) }.iterator()
            if (!iterator.hasNext()) {
                throw NoSuchElementException("Sequence is empty.")
            }
            var next = iterator.next()

            while (iterator.hasNext()) {
                next = iterator.next()
            }
            return next as NavDestination
        }

        @JvmStatic
        fun deleteSurroundingText(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Returns false without touching the text on null arguments, negative lengths, or a
            // missing or non-collapsed selection; only a plain cursor is handled.
            if (editable == null || connection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            var start = Selection.getSelectionStart(editable)
            var end = Selection.getSelectionEnd(editable)
            if (start == -1 || end == -1 || start != end) {
                return false
            }

            if (inCodePoints) {
                // Walk back by code points, -1 on a broken surrogate pair
                var remainingBefore = Math.max(beforeLength, 0)
                val textLength = editable.length
                var from = -1
                // from stays -1 when the walk meets a high surrogate with no low one after it, or
                // a low surrogate not preceded by a high one, including a half pair at the start
                // of the text. Example: "a" then one surrogate pair, cursor 3, beforeLength 1: the
                // low surrogate at 2 waits, the high one at 1 completes the code point, so from is
                // 1 and two chars are covered.
                if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                    var index = start
                    var waitingForHigh = false
                    while (true) {
                        if (remainingBefore == 0) {
                            from = index
                            break
                        }
                        index--
                        if (index < 0) {
                            if (!waitingForHigh) {
                                from = 0
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            remainingBefore--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }

                // Walk forward by code points, -1 on a broken surrogate pair
                var remainingAfter = Math.max(afterLength, 0)
                val length = editable.length
                var to = -1
                // Mirrors the backward walk: a high surrogate counts only once its low surrogate
                // follows, and running off the end in the middle of a pair leaves to at -1.
                if (end >= 0 && length >= end && remainingAfter >= 0) {
                    var index = end
                    var waitingForLow = false
                    while (true) {
                        if (remainingAfter == 0) {
                            to = index
                            break
                        }
                        if (index >= length) {
                            if (!waitingForLow) {
                                to = length
                            }
                            break
                        }
                        val ch = editable[index]
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            remainingAfter--
                            index++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            index++
                        } else if (Character.isLowSurrogate(ch)) {
                            break
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                }

                // A broken walk in either direction abandons the whole delete.
                if (from == -1 || to == -1) {
                    return false
                }
                start = from
                end = to
            } else {
                // Here the counts are plain chars, clamped to the text. Example: cursor 5,
                // beforeLength 3, afterLength 10, length 8 gives start 2 and end 8.
                start = Math.max(start - beforeLength, 0)
                end = Math.min(end + afterLength, editable.length)
            }

            // Text is deleted only when the range touches at least one EmojiSpan. The range then
            // widens to cover each such span whole, so no emoji is cut; with no emoji span,
            // nothing is deleted and false is returned.
            val spans = editable.getSpans(start, end, EmojiSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }

                // Bounds are clamped again after widening, and the delete is wrapped in a batch
                // edit on the connection.
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }
    }

    override fun handle(error: Throwable?) {
        // Any type other than 26, including the default 0, wraps the error in a RuntimeException
        // and throws it.
        if (this.type != 26) {
            throw RuntimeException("Request threw uncaught throwable", error)
        }
    }

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        // Logs the same message whatever code and data arrive.
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes with no name here, such as 9, are logged with an empty message.
        var format = ""
        when (code) {
            1 -> format = "RESULT_INSTALL_SUCCESS"
            2 -> format = "RESULT_ALREADY_INSTALLED"
            3 -> format = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> format = "RESULT_NOT_WRITABLE"
            5 -> format = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> format = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> format = "RESULT_IO_EXCEPTION"
            8 -> format = "RESULT_PARSE_EXCEPTION"
            10 -> format = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> format = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Codes 6, 7 and 8 are logged as errors with data as the throwable, so data must be null
        // or a Throwable, or the cast throws.
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", format, data as Throwable?)
        } else {
            Log.d("ProfileInstaller", format)
        }
    }

    /**
     * Open hooks: the base returns the filters unchanged, and setAllCaps and setEnabled do
     * nothing, leaving subclasses to override them.
     */
    open fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
        return filters
    }

    open fun setAllCaps(allCaps: Boolean) {
    }

    open fun setEnabled(enabled: Boolean) {
    }

}
