// Stands in for firebase-crashlytics (Firebase is not served here): CrashlyticsReport, a crash
// report as the JSON it is sent as.
package z5;

public final class f2_2 {
    public final String json;

    public f2_2(String json) {
        this.json = json;
    }
}
