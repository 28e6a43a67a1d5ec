// Stands in for firebase-crashlytics (Firebase is not served here): CrashlyticsReportWithSessionId,
// a report (a) with the id of the session it belongs to (b).
package x5;

import z5.f2_2;

public final class a_2 {
    public final f2_2 a;
    public final String b;

    public a_2(f2_2 report, String sessionId) {
        this.a = report;
        this.b = sessionId;
    }
}
