/*
 * Declares a single-method contract that reads one value from an Android JsonReader stream.
 */
package app.registry;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonDecoder {
    Object parse(JsonReader reader) throws IOException;
}
