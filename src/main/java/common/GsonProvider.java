package common;

import com.google.gson.Gson;

/**
 * The Gson the history screens parse the saved test data with (fromJson gives null for null or
 * empty text).
 */
public final class GsonProvider {
    /**
     * One shared instance; Gson is thread-safe, so screens may use it at once.
     */
    public static final Gson gson = new Gson();

    private GsonProvider() {
    }
}
