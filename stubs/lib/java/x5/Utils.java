// Stands in for firebase-crashlytics (Firebase is not served here): Utils' executor for the
// continuations of timed waits, one daemon thread.
package x5;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class b0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "awaitEvenIfOnMainThread task continuation executor");
        thread.setDaemon(true);
        return thread;
    });

    private b0_2() {
    }
}
