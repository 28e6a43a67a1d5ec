// Stands in for firebase-crashlytics' builder of a crash report's ProcessDetails (built by an
// AutoValue builder there).
package app.session;

public final class ProcessDetailsBuilder {
    public String processName;
    public int pid;
    public int importance;
    public boolean isCurrentProcess;

    /**
     * Only processName is checked here; the AutoValue builder also throws when pid, importance or
     * the process flag is unset.
     */
    public ProcessInfo build() {
        if (processName == null) {
            throw new IllegalStateException("Missing required properties: processName");
        }
        return new ProcessInfo(processName, pid, importance, isCurrentProcess);
    }
}
