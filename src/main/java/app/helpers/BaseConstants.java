package app.helpers;

/**
 * This is an abstract holder of shared constants.
 */
public abstract class BaseConstants {

    public static final int DEFAULT_MODE = 0;
}
