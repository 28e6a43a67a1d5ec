// Stands in for firebase-crashlytics' start-up task of its report queue, run on its own thread: send
// the queued high-priority reports at once, then count the latch down.
package e;

import com.google.android.datatransport.Priority;

import java.util.concurrent.CountDownLatch;

import app.crash.transport.ReportSender;

public final class FlushReportsTask implements Runnable {
    private final ReportSender sender;
    private final CountDownLatch latch;

    public FlushReportsTask(ReportSender sender, CountDownLatch latch) {
        this.sender = sender;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            sender.transport.sendBlocking(Priority.HIGHEST);
        } finally {
            latch.countDown();
        }
    }
}
