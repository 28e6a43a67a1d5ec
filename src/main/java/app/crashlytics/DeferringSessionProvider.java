package app.crashlytics;

import android.util.Log;

import app.clipboard.DeferredListener;
import app.deferred.DeferredProvider;
import app.registry.DeferredListenerRegistry;
import app.screen.ScreenInfo;
import app.session.SessionCallback;
import app.task.OpenSessionTask;
import app.time.TimeFormatter;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Forwards session calls to a delegate that appears only once the deferred provider is ready;
 * until then answers are empty or false.
 */
public final class DeferringSessionProvider implements SessionProvider {
    public static final ScreenInfo NO_OP = new ScreenInfo();
    public final DeferredProvider deferredProvider;
    public final AtomicReference delegate;

    /**
     * The delegate starts null, and the listener registered here is what later fills it.
     */
    public DeferringSessionProvider(DeferredProvider deferredProvider) {
        this.deferredProvider = deferredProvider;
        AtomicReference atomicReference = new AtomicReference(null);
        this.delegate = atomicReference;
        DeferredListener deferredListener = new DeferredListener(this, 12);
        DeferredListenerRegistry registry = (DeferredListenerRegistry) deferredProvider;
        registry.addListener(deferredListener);
    }

    public final ScreenInfo getSessionFile(String sessionId) {
        SessionProvider session = (SessionProvider) this.delegate.get();
        // Before the delegate exists, callers get the shared empty ScreenInfo instead of null.
        if (session == null) {
            return NO_OP;
        } else {
            return ((DeferringSessionProvider) session).getSessionFile(sessionId);
        }
    }

    public final boolean isInitialized() {
        SessionProvider session = (SessionProvider) this.delegate.get();
        // Reports false, not an error, while no delegate is set.
        return session != null && ((DeferringSessionProvider) session).isInitialized();
    }

    public final boolean hasSession(String sessionId) {
        SessionProvider session = (SessionProvider) this.delegate.get();
        return session != null && ((DeferringSessionProvider) session).hasSession(sessionId);
    }

    /**
     * Queues the open request as a listener so it runs once the deferred provider becomes
     * available, rather than running it now.
     */
    public final void deferOpenSession(String sessionId, String info, long timestamp, SessionCallback callback) {
        String message = TimeFormatter.concat("Deferring native open session: ", sessionId);
        // Level 2 is verbose.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        DeferredListenerRegistry registry = (DeferredListenerRegistry) this.deferredProvider;
        OpenSessionTask task = new OpenSessionTask(sessionId, info, timestamp, callback, 3);
        registry.addListener(task);
    }
}
