// Stands in for firebase-crashlytics (Firebase is not served here): the task its report queue runs
// on its own thread at start-up (kind 15): send the queued high-priority reports at once, then
// count the latch down.
package e;

import com.google.android.datatransport.Priority;

import java.util.concurrent.CountDownLatch;

import app.crash.transport.ReportSender;

public final class l0_2 implements Runnable {
    public final int kind;
    public final Object a;
    public final Object b;

    public l0_2(int kind, Object sender, Object latch) {
        if (kind != 15) {
            throw new IllegalArgumentException("No task of kind " + kind);
        }
        this.kind = kind;
        this.a = sender;
        this.b = latch;
    }

    @Override
    public void run() {
        try {
            ((ReportSender) a).transport.b(Priority.HIGHEST);
        } finally {
            ((CountDownLatch) b).countDown();
        }
    }
}
