package logging;

/**
 * Java callers' way to the app's logger (Kotlin callers use Logger itself).
 */
public final class LoggerHolder {
    /**
     * Both fields hold the same Kotlin object, so either name reaches the one logger.
     */
    public static final Logger instance = Logger.INSTANCE;
    public static final Logger logger = Logger.INSTANCE;

    private LoggerHolder() {
    }
}
