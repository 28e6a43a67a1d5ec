// Stands in for firebase-crashlytics (Firebase is not served here): the builder of a crash report's
// ProcessDetails (kind 12 of the merged builder class the decompiled code names).
package app.language;

import app.session.ProcessInfo;

public final class ItemLanguageBinding {
    public String processName;
    public int pid;
    public int importance;
    public boolean isCurrentProcess;

    public ItemLanguageBinding(int kind) {
        if (kind != 12) {
            throw new IllegalArgumentException("No builder of kind " + kind);
        }
    }

    public ProcessInfo build() {
        if (processName == null) {
            throw new IllegalStateException("Missing required properties: processName");
        }
        return new ProcessInfo(processName, pid, importance, isCurrentProcess);
    }
}
