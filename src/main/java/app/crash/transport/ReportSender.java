/*
 * Sends crash reports through an EventTransport and tracks a bounded queue level. sendReport wraps
 * each report's payload in a highest-priority event and schedules it on the transport. It hands a
 * SendResultCallback the caller's TaskCompletionSource and whether the send came within two
 * seconds of construction. computeLevel keeps a 0–100 level that climbs while the executor's queue
 * is full and drains while it is not, by one per elapsed interval.
 */
package app.crash.transport;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import w3.EventTransport;

import z5.CrashlyticsReport;

public final class ReportSender {

    private static final long MAX_ELAPSED_TIME_MS = 2000;
    public final ArrayBlockingQueue queue;

    public final ThreadPoolExecutor executor;

    public final long startTimeMillis;
    public final double maxEvents;
    public final double refillPerSecond;
    public final EventTransport transport;
    public final Transformer transformer;
    public final int queueCapacity;
    public final long intervalMillis;

    public int level;
    /**
     * Wall-clock time of the last level change; 0 means not yet stamped, so the first computeLevel
     * call starts the clock there.
     */
    public long levelUpdateMillis;

    public ReportSender(EventTransport transport, d6.UploadSettings settings, Transformer transformer) {
        double maxEvents = settings.maxEvents;
        long intervalMillis = settings.stepSeconds * 1000L;
        this.maxEvents = maxEvents;
        this.refillPerSecond = settings.refillPerSecond;
        this.intervalMillis = intervalMillis;
        this.transport = transport;
        this.transformer = transformer;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        // Capacity truncates maxEvents, so 10.0 and 10.7 both give 10; the single worker thread's
        // backlog is bounded by it.
        this.queueCapacity = (int) this.maxEvents;
        this.queue = new ArrayBlockingQueue<>(queueCapacity);
        this.executor = new ThreadPoolExecutor(
                1, 1, 0L, TimeUnit.MILLISECONDS,
                this.queue
        );
        this.level = 0;
        this.levelUpdateMillis = 0L;
    }

    public final int computeLevel() {
        if (levelUpdateMillis == 0L) {
            levelUpdateMillis = System.currentTimeMillis();
        }
        // Whole intervals since the last level change, e.g. 130000 ms with a 60000 ms interval
        // gives 2. Partial intervals carry over because the timestamp only moves when the level
        // changes. An intervalMillis of 0 makes this long division throw ArithmeticException.
        int elapsedIntervals = (int) ((System.currentTimeMillis() - levelUpdateMillis) / intervalMillis);
        int result;
        if (queue.size() == queueCapacity) {
            // From level 3 with 2 intervals, a full queue gives 5 (capped at 100) and any other
            // size gives 1 (floored at 0).
            result = Math.min(100, level + elapsedIntervals);
        } else {
            result = Math.max(0, level - elapsedIntervals);
        }
        if (level != result) {
            level = result;
            levelUpdateMillis = System.currentTimeMillis();
        }
        return result;
    }

    public final void sendReport(x5.ReportWithSessionId report, TaskCompletionSource completion) {
        String message = "Sending report through Google DataTransport: " + report.sessionId;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        // Measured on the monotonic elapsed-realtime clock, so wall-clock changes do not affect
        // it.
        boolean wasRecent = SystemClock.elapsedRealtime() - startTimeMillis < MAX_ELAPSED_TIME_MS;

        Priority priority = Priority.HIGHEST;

        CrashlyticsReport sessionData = report.report;
        t3.TransportEvent transportRequest = new t3.TransportEvent(sessionData, priority);

        SendResultCallback resultCallback = new SendResultCallback(this, completion, wasRecent, report);

        transport.schedule(transportRequest, resultCallback);
    }

}
