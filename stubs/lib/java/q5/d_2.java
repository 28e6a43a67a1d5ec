// Stands in for firebase-annotations (Firebase is not served here): the @UiThread qualifier, marking the
// main-thread executor.
package q5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
}
