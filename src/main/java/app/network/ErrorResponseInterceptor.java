/*
 * Turns any exception thrown while sending a request down the OkHttp chain into a synthetic HTTP
 * 400 response, so callers get a Response instead of an exception. The status message is
 * user-facing text picked by exception type, and the JSON body holds the exception's own message
 * under ResponseCode, Message and Data. Responses that come back from the server pass through
 * untouched, whatever their status.
 */
package app.network;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http2.ConnectionShutdownException;

import org.json.JSONObject;

public final class ErrorResponseInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Intrinsics.checkNotNullParameter(chain, "chain");
            Response response;
            try {
                Request request = chain.request();
                Intrinsics.checkNotNullExpressionValue(request, "chain.request()");
                Response proceed = chain.proceed(request);
                Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
                response = proceed;
            } catch (Exception e) {
                e.printStackTrace();
                // Order matters here: SocketTimeoutException, UnknownHostException and
                // ConnectionShutdownException are all IOExceptions, so they are tested before the
                // general IOException branch, which would otherwise give each of them the
                // unreachable-server text.
                String errorMessage = e instanceof SocketTimeoutException ? "Timeout - Please check your internet connection"
                        : e instanceof UnknownHostException ? "Unable to make a connection. Please check your internet"
                        : e instanceof ConnectionShutdownException ? "Connection shutdown. Please check your internet"
                        : e instanceof IOException ? "Server is unreachable, please try again later."
                        : e instanceof IllegalStateException ? String.valueOf(e.getMessage())
                        : String.valueOf(e.getMessage());
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ResponseCode", 400);
                // The body's Message is the raw exception text, not the friendlier errorMessage
                // set as the status message.
                jsonObject.put("Message", e.getMessage());
                jsonObject.put("Data", "");
                Response errorResponse = new Response.Builder()
                    .request(chain.request())
                    .protocol(Protocol.HTTP_1_1)
                    .code(400)
                    .message(errorMessage)
                    .body(ResponseBody.create(null, String.valueOf(jsonObject))).build();
                Intrinsics.checkNotNullExpressionValue(errorResponse, "Builder()\n              \u2026, \"$jsonObject\")).build()");
                response = errorResponse;
            }

            return response;
        } catch (Throwable e1) {
            // JSONObject.put declares the checked JSONException, so sneakyThrow rethrows it, like
            // any other throwable, unchanged and without the method declaring it.
            throw sneakyThrow(e1);
        }
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
