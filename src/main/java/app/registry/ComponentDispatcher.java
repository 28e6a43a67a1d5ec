package app.registry;

import java.util.List;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

/**
 * One class fills the OkHttp single-method interfaces with their defaults: the system DNS lookup,
 * and no authentication.
 */
public final class ComponentDispatcher
        implements
        Authenticator,
        Dns {
    /**
     * Fixed at construction, so one instance always serves the same factory.
     */
    public final int kind;

    public ComponentDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public List lookup(String hostname) throws java.net.UnknownHostException {
        return Dns.SYSTEM.lookup(hostname);
    }

    @Override
    public Request authenticate(Route route, Response response) throws java.io.IOException {
        return Authenticator.NONE.authenticate(route, response);
    }
}
