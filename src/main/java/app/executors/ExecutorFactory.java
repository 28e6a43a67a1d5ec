/*
 * Builds an ExecutorDispatcher around one of four qualified Executor instances looked up from a
 * Firebase ComponentContainer. Each of the four shared static instances fixes an index when it is
 * constructed. The container calls createComponent, which hands off to create. create uses the
 * index to pick the qualifier annotation, fetches the Executor registered under that qualifier,
 * rejects a null result and wraps the executor. Instances hold no mutable state, so the static
 * ones can be shared freely.
 */
package app.executors;

import com.google.firebase.components.ComponentContainer;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.annotations.concurrent.UiThread;

import r5.ComponentFactory;
import com.google.firebase.components.Qualified;

import y9.ExecutorDispatcher;

public final class ExecutorFactory implements ComponentFactory {
    public static final ExecutorFactory blocking;
    public static final ExecutorFactory lightweight;
    public static final ExecutorFactory background;
    public static final ExecutorFactory ui;
    /**
     * Selects the qualifier in create: 0 is Blocking, 1 is Lightweight, 2 is Background, and any
     * other value, including 3, is UiThread.
     */
    public final int index;

    static {
        blocking = new ExecutorFactory(0);
        lightweight = new ExecutorFactory(1);
        background = new ExecutorFactory(2);
        ui = new ExecutorFactory(3);
    }

    public ExecutorFactory(int i) {
        this.index = i;
    }

    /**
     * Looks up an Executor keyed by both the qualifier annotation and the Executor type; for index
     * 1 the key is Lightweight plus Executor. checkNotNullExpressionValue throws
     * NullPointerException when the container returns null, so the cast and the wrapping run only
     * on a present value.
     */
    public final ExecutorDispatcher create(ComponentContainer componentContainer) {
        switch (this.index) {
            case 0:
                Object obj = componentContainer.get(new Qualified(Blocking.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new ExecutorDispatcher(executor);
            case 1:
                Object obj2 = componentContainer.get(new Qualified(Lightweight.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor2 = (Executor) obj2;
                return new ExecutorDispatcher(executor2);
            case 2:
                Object obj3 = componentContainer.get(new Qualified(Background.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor3 = (Executor) obj3;
                return new ExecutorDispatcher(executor3);
            default:
                Object obj4 = componentContainer.get(new Qualified(UiThread.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor4 = (Executor) obj4;
                return new ExecutorDispatcher(executor4);
        }
    }

    @Override // r5.ComponentFactory
    public final Object createComponent(ComponentContainer componentContainer) {
        // Every branch calls create, so the executor is chosen only inside create, using this same
        // index.
        switch (this.index) {
            case 0:
                return create(componentContainer);
            case 1:
                return create(componentContainer);
            case 2:
                return create(componentContainer);
            default:
                return create(componentContainer);
        }
    }
}
