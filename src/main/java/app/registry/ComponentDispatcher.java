package app.registry;

import android.util.JsonReader;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import container.ComponentContainer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import components.BytesTransformer;
import components.ExecutorHolder;
import components.ComponentHelper;

import executors.NoOpRegistrar;

import transport.ComponentFactoryProvider;

import sessions.SessionData;

/**
 * One class fills several single-method interfaces; kind picks the behavior, and only create and
 * parse read it.
 */
public final class ComponentDispatcher
        implements
        ComponentFactoryProvider,
        BytesTransformer,
        JsonDecoder,
        Authenticator,
        Dns {
    /**
     * Fixed at construction, so one instance always serves the same factory.
     */
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    // Each kind stands for one registered component factory.
    @Override
    public Object create(ComponentContainer container) {
        switch (kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 3:
                {
                    ExecutorHolder lazyExecutor = ExecutorsRegistrar.a;
                    return NoOpRegistrar.INSTANCE;
                }
            case 4:
                return TransportRegistrar.a(container);
            case 5:
                return FirebaseInstallationsRegistrar.a(container);
            case 6:
                {
                    // Collects every registered VersionComponent, so adding one changes the
                    // published agent string without touching this method.
                    Set set = container.setOf(ComponentHelper.of(useragent.VersionComponent.class));
                    useragent.VersionRegistry registry = useragent.VersionRegistry.instance;
                    // Double-checked lazy init: the unlocked read skips the lock once the shared
                    // registry exists, and the re-read under the class lock keeps two threads from
                    // each creating one.
                    if (registry == null) {
                        synchronized (useragent.VersionRegistry.class) {
                            registry = useragent.VersionRegistry.instance;
                            if (registry == null) {
                                registry = new useragent.VersionRegistry(0, 0);
                                useragent.VersionRegistry.instance = registry;
                            }
                        }
                    }
                    return new useragent.AgentStringPublisher(set, registry);
                }
            case 7:
                return FirebaseSessionsRegistrar.e(container);
            case 8:
                return FirebaseSessionsRegistrar.b(container);
            case 9:
                return FirebaseSessionsRegistrar.d(container);
            case 10:
                return FirebaseSessionsRegistrar.f(container);
            case 11:
                return FirebaseSessionsRegistrar.c(container);
            // Any kind outside 0 to 11, including negatives, falls through to this factory.
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Every kind decodes with the same session codec.
        switch (kind) {
            case 0:
                return SessionJsonCodec.decode(reader);
            default:
                return SessionJsonCodec.decode(reader);
        }
    }

    @Override
    public List lookup(String hostname) {
        return Dns.c(hostname);
    }

    @Override
    public Object apply(Object data) {
        SessionData sessionData = (SessionData) data;

        // Forces the config holder to be loaded before encoding; this throws if the instance is
        // null.
        config.ConfigHolder.instance.getClass();
        String jsonString = SessionJsonCodec.encoder.encode(sessionData);

        // The encoded session JSON always goes out as UTF-8 bytes.
        return jsonString.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public Request authenticate(Route route, Response response) {
        return Authenticator.a(route, response);
    }
}
