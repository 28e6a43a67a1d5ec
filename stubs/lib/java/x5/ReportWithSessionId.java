// Stands in for firebase-crashlytics' CrashlyticsReportWithSessionId (built by a factory there): a
// report with the id of the session it belongs to.
package x5;

import z5.CrashlyticsReport;

public final class ReportWithSessionId {
    public final CrashlyticsReport report;
    public final String sessionId;

    public ReportWithSessionId(CrashlyticsReport report, String sessionId) {
        this.report = report;
        this.sessionId = sessionId;
    }
}
