// Stands in for firebase-annotations (Firebase is not served here): the @Background qualifier, marking the
// background executor.
package q5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
}
