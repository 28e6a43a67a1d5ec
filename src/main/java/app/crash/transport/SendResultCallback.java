/*
 * Completes a report's TaskCompletionSource once the transport reports its scheduling outcome. A
 * failure goes straight to the task. On success, a send flagged as recent first starts a
 * FlushReportsTask thread and blocks for up to two seconds on its latch before the task is
 * resolved with the report.
 */
package app.crash.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;

import e.FlushReportsTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import x5.ReportWithSessionId;
import x5.Utils;

public final class SendResultCallback implements TransportScheduleCallback {
    public final ReportSender sender;
    public final boolean wasRecent;

    public final TaskCompletionSource completion;
    public final ReportWithSessionId report;

    public SendResultCallback(ReportSender sender, TaskCompletionSource completion, boolean wasRecent, ReportWithSessionId report) {
        this.sender = sender;
        this.completion = completion;
        this.wasRecent = wasRecent;
        this.report = report;
    }

    @Override
    public final void onSchedule(Exception exception) {
        final ReportSender sender = this.sender;
        sender.getClass();

        final TaskCompletionSource completion = this.completion;

        if (exception != null) {
            // trySetException and trySetResult do not throw if the task was already completed
            // elsewhere.
            completion.trySetException(exception);
            return;
        }

        if (wasRecent) {
            final CountDownLatch latch = new CountDownLatch(1);
            new Thread(new FlushReportsTask(sender, latch)).start();

            final TimeUnit unit = TimeUnit.SECONDS;
            final ExecutorService executor = Utils.TASK_CONTINUATION_EXECUTOR_SERVICE;
            // Wait up to two seconds for the latch, keeping the thread's interrupt status.
            boolean interrupted = false;
            try {
                long remainingNanos = unit.toNanos(2L);
                // A fixed deadline means an interrupt only recomputes the remaining wait, so the
                // total stays near two seconds however often the thread is interrupted; the latch
                // timing out also ends the loop.
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException e) {
                        interrupted = true;
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt absorbed by the retries so code further up the stack
                    // can still see it.
                    Thread.currentThread().interrupt();
                }
            }
        }

        completion.trySetResult(report);
    }
}
