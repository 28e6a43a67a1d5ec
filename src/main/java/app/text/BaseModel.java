package app.text;

/**
 * Declares nothing of its own.
 */
public abstract class BaseModel {
}
