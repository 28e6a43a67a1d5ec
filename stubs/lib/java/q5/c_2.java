// Stands in for firebase-annotations (Firebase is not served here): the @Lightweight qualifier, marking the
// lightweight executor.
package q5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {
}
