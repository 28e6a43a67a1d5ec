package app.helpers;

/**
 * This is an abstract holder of shared constants for BaseHelper subclasses.
 */
public abstract class BaseConstants extends BaseHelper {

    public static final int DEFAULT_MODE = 0;
}
