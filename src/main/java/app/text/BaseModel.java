package app.text;

/**
 * Declares nothing of its own; all behaviour comes from its superclass.
 */
public abstract class BaseModel extends m7.a_2 {
}
