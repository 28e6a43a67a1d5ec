package common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The Gson the history screens parse the saved test data with; c reads JSON text as the given type
 * (null for null or empty text).
 */
public final class GsonProvider {
    public static final GsonProvider gson = new GsonProvider();

    private final Gson parser = new Gson();

    private GsonProvider() {
    }

    public Object c(String json, Type type) {
        return parser.fromJson(json, type);
    }
}
