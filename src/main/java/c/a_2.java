package c;

import logging.Logger;

/** The app's logger (Timber's Forest) under its shrunk name: e logs an error, d a debug line. */
public final class a_2 {
    public static void e(Object... args) {
        Logger.e(args);
    }

    public static void d(Object... args) {
        Logger.d(args);
    }
}
