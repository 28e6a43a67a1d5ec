// Stands in for firebase-components (Firebase is not served here): ComponentContainer, where a
// component looks up what it depends on.
package i;

import r5.t_2;

public interface q3_2 {
    /** The instance registered under qualified (a type with its qualifier annotation). */
    Object d(t_2 qualified);
}
