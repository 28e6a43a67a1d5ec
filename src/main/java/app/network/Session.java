/*
 * Holds process-wide login state and the API service. getService builds the ApiService on first
 * use through a synchronized lazy backed by RetrofitProvider.INSTANCE and returns that same
 * instance afterwards. The three credential strings start empty and are read by HeaderInterceptor,
 * where an empty bearer token means no Authorization header is added.
 */
package app.network;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import app.ui.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;

public abstract class Session {

    public static ApiService getService() {
        Object value = service.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-service>(...)");
        return (ApiService) value;
    }

    static {
        Lazy service$delegate = FeatureFlags.lazy(LazyThreadSafetyMode.SYNCHRONIZED, RetrofitProvider.INSTANCE);
        service = service$delegate;
    }

    public static final Lazy service;
    public static String accessToken = "";
    public static String userEmail = "";
    public static String bearerToken = "";

    public static void setAccesstoken(String token) {
        accessToken = token;
    }

    public static void setUserEmail(String email) {
        userEmail = email;
    }

    public static void setBearertoken(String token) {
        bearerToken = token;
    }

}
