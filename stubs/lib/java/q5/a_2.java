// Stands in for firebase-annotations (Firebase is not served here): the @Blocking qualifier, marking the
// blocking executor.
package q5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
