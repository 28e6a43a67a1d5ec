// Stands in for firebase-crashlytics' CrashlyticsReport (built by a builder there): a crash report as
// the JSON it is sent as.
package z5;

public final class CrashlyticsReport {
    public final String json;

    public CrashlyticsReport(String json) {
        this.json = json;
    }
}
