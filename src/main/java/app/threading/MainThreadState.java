/*
 * Shared by MainThreadDispatcher: a lock guarding lazy Handler creation, the Handler itself, and a
 * four-thread pool named arch_disk_io_N.
 */
package app.threading;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainThreadState {

    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public MainThreadState() {
        this.executor = Executors.newFixedThreadPool(4,
                new NamedThreadFactory(this));
    }
}
