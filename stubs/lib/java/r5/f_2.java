// Stands in for firebase-components (Firebase is not served here): ComponentFactory, which builds a
// component from the container holding its dependencies.
package r5;

import i.q3_2;

public interface f_2 {
    Object b(q3_2 container);
}
