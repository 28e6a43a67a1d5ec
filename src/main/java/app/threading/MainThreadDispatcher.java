/*
 * Runs work on the Android main thread through one lazily created, process-wide instance.
 * taskRunner is an Executor whose execute posts to that instance, and post builds the main-looper
 * Handler on first use with double-checked locking on the state's lock. The volatile fields let
 * other threads see the finished object after the unlocked first check. isMainThread compares the
 * calling thread with the main looper's thread.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadDispatcher {
    public static final Executor taskRunner;
    public static volatile MainThreadDispatcher instance;

    public final MainThreadState state = new MainThreadState();

    static {
        taskRunner = runnable -> getInstance().post(runnable);
    }

    public static MainThreadDispatcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }

    public final boolean isMainThread() {
        MainThreadState state = this.state;
        state.getClass();
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public final void post(Runnable runnable) {
        MainThreadState state = this.state;
        if (state.mainHandler == null) {
            Object object = state.lock;
            synchronized (object) {
                if (state.mainHandler == null) {
                    state.mainHandler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        state.mainHandler.post(runnable);
    }
}
