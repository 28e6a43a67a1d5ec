package app.text;

/**
 * Declares no members; everything comes from TextFunctions.
 */
public abstract class BaseTextWrapper extends TextFunctions {
}
