// Stands in for firebase-components' ComponentFactory, which builds a component from the container
// holding its dependencies (app.executors.ExecutorFactory's own create returns its dispatcher).
package r5;

import com.google.firebase.components.ComponentContainer;

public interface ComponentFactory {
    /**
     * The library's method is the generic create; this one is named createComponent and returns
     * Object.
     */
    Object createComponent(ComponentContainer container);
}
