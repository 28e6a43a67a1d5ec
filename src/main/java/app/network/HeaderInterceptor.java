/*
 * Adds the session's identity headers to outgoing OkHttp requests when built with mode 0, and any
 * other mode forwards a copy of the request unchanged. Values are read from Session and AppUtils
 * on every call, so each request carries the latest login state.
 */
package app.network;

import java.io.IOException;

import app.common.AppUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {
    public final int mode;

    public HeaderInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (mode) {
            case 0: {
                Request originalHeader = chain.request().newBuilder().build();
                Request request;
                try {
                    // With no bearer token only Email, AccessToken and Accept-Language are set,
                    // and header() replaces any value already present under the same name.
                    if (Session.bearerToken.length() == 0) {
                        request = chain.request().newBuilder().header("Email", Session.userEmail).header("AccessToken", Session.accessToken)
                            .header("Accept-Language", AppUtils.languageCode).build();
                    } else {
                        String isReport = originalHeader.headers().get("isReport");
                        // A request carrying a non-empty isReport header goes out without
                        // Authorization even when a bearer token exists.
                        if (isReport == null || isReport.length() == 0)
                            request = chain.request().newBuilder().header("Email", Session.userEmail).header("AccessToken", Session.accessToken)
                                .header("Authorization", "Bearer " + Session.bearerToken).header("Accept-Language", AppUtils.languageCode).build();
                        else
                            request = chain.request().newBuilder().header("Email", Session.userEmail).header("AccessToken", Session.accessToken)
                                .header("Accept-Language", AppUtils.languageCode).build();
                    }
                } catch (Exception e) {
                    // If building throws, for example because a header value is null, the request
                    // is sent without the added headers.
                    request = chain.request().newBuilder().build();
                }

                return chain.proceed(request);
            }

            default:
                return chain.proceed(chain.request().newBuilder().build());
        }
    }
}
