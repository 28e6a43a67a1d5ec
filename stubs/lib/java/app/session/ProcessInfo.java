// Stands in for firebase-crashlytics' ProcessDetails of a crash report (built by an AutoValue builder
// there): one running process of the app.
package app.session;

/**
 * Instances compare by identity; the AutoValue class compares them by value.
 */
public final class ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    /** Whether this is the process the report comes from. */
    public final boolean isCurrentProcess;

    public ProcessInfo(String processName, int pid, int importance, boolean isCurrentProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isCurrentProcess = isCurrentProcess;
    }

    @Override
    public String toString() {
        return "ProcessDetails{processName=" + processName + ", pid=" + pid + ", importance=" + importance
                + ", defaultProcess=" + isCurrentProcess + "}";
    }
}
