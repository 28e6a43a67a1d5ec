package app.network;

import app.lazy.LazyMode;
import app.lazy.LazyValue;
import app.ui.FeatureFlags;
import app.ui.Intrinsics;

/**
 * Holds the shared API service and the credentials that HeaderInterceptor reads on every request;
 * the three strings start empty, meaning no session.
 */
public abstract class Session {

    public static ApiService getService() {
        Object value = service.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-service>(...)");
        return (ApiService) value;
    }

    static {
        // The service is built once, on first getValue, with synchronized lazy creation.
        LazyValue service$delegate = FeatureFlags.createLazy(LazyMode.SYNCHRONIZED, RetrofitProvider.INSTANCE);
        service = service$delegate;
    }

    public static final LazyValue service;
    public static String accessToken = "";
    public static String userEmail = "";
    public static String bearerToken = "";

}
