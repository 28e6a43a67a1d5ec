/*
 * One process-wide switch, false until some code sets it.
 */
package app.common;

public abstract class GlobalFlags {
   public static boolean enabled;
}
