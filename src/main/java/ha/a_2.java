package ha;

import logging.Logger;

/**
 * The app's logger holder (Timber) under its shrunk name: the Forest instance a, and e/d, which
 * log an error or a debug line.
 */
public final class a_2 {
    public static final c.a_2 a = new c.a_2();

    private a_2() {
    }

    public static void e(Object... args) {
        Logger.e(args);
    }

    public static void d(Object... args) {
        Logger.d(args);
    }
}
