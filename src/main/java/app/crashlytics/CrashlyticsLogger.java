/*
 * Builds ProcessInfo records through ProcessDetailsBuilder and writes log messages under the
 * "FirebaseCrashlytics" tag. getSameUidProcesses lists running processes that share the app's uid
 * and marks the one whose name matches the app's own process name. The three log methods share
 * isLoggable. It passes warnings and above unconditionally and asks android.util.Log about lower
 * levels.
 */
package app.crashlytics;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import app.collections.CollectionUtils;
import app.collections.DefaultValues;
import app.collections.ListUtils;
import app.session.ProcessDetailsBuilder;
import app.session.ProcessInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger INSTANCE = new CrashlyticsLogger();

    /**
     * With flags 6 both pid and importance become 0. With flags 2 only pid does. isCurrentProcess
     * is always false here.
     */
    public static ProcessInfo createProcessInfo(String processName, int pid, int importance, int flags) {
        // Flag bits 2 and 4 fall back to 0 for pid and importance
        int pidFinal = (flags & 2) != 0 ? 0 : pid;
        int importanceFinal = (flags & 4) != 0 ? 0 : importance;

        ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
        builder.processName = processName;
        builder.pid = pidFinal;
        builder.importance = importanceFinal;
        builder.isCurrentProcess = false;
        return builder.build();
    }

    public static ArrayList getSameUidProcesses(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;

        Object systemService = context.getSystemService("activity");
        // If the "activity" service is missing or not an ActivityManager, the result is an empty
        // list, not an exception.
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;

        // A null process list is replaced by an empty one, so the loops below always have
        // something to iterate.
        List arrayList = CollectionUtils.toArrayList((Iterable) (runningProcesses == null ? DefaultValues.EMPTY_LIST : runningProcesses));
        ArrayList newItems = new ArrayList();
        for (Object element : arrayList) {
            // Keeps only processes running under the app's own uid.
            if (((ActivityManager.RunningAppProcessInfo) element).uid == uid) {
                newItems.add(element);
            }
        }

        // Starts empty, sized for the matched entries, and gets one built ProcessInfo per entry.
        ArrayList ret = new ArrayList(newItems.size());

        for (ActivityManager.RunningAppProcessInfo info : (ArrayList<ActivityManager.RunningAppProcessInfo>) newItems) {
            ProcessDetailsBuilder builder = new ProcessDetailsBuilder();
            // One running process without a name aborts the whole call with a
            // NullPointerException.
            if (info.processName == null) {
                throw new NullPointerException("Null processName");
            }
            builder.processName = info.processName;
            builder.pid = info.pid;
            builder.importance = info.importance;
            builder.isCurrentProcess = Intrinsics.areEqual(info.processName, processName);
            ret.add(builder.build());
        }
        return ret;
    }

    public final boolean isLoggable(int level) {
        // Levels below 4 (Android's INFO), such as debug 3 and verbose 2, print only if the tag is
        // enabled. Level 5 used by logWarning always passes.
        if (4 > level) {
            return Log.isLoggable("FirebaseCrashlytics", level);
        }
        return true;
    }

    public final void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public final void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public final void logWarning(String message, Exception exc) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, exc);
        }
    }
}
