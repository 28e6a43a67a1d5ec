package app.executors;

import i.q3_2;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

import q5.a_2;
import q5.b_2;
import q5.c_2;
import q5.d_2;

import r5.f_2;
import r5.t_2;

import y9.s0_2;

/**
 * One instance per executor kind: the index picks which qualifier the executor is fetched under,
 * so the four shared instances must keep the indexes 0 to 3.
 */
public final class ExecutorFactory implements f_2 {
    public static final ExecutorFactory blocking;
    public static final ExecutorFactory lightweight;
    public static final ExecutorFactory background;
    public static final ExecutorFactory ui;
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

    public final s0_2 create(q3_2 componentContainer) {
        switch (this.index) {
            case 0:
                // Looks up the Executor registered under this qualifier; the cast below fails if
                // the container holds anything else under that key.
                Object obj = componentContainer.d(new t_2(a_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) obj;
                return new s0_2(executor);
            case 1:
                Object obj2 = componentContainer.d(new t_2(c_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor2 = (Executor) obj2;
                return new s0_2(executor2);
            case 2:
                Object obj3 = componentContainer.d(new t_2(b_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor3 = (Executor) obj3;
                return new s0_2(executor3);
            // Every index other than 0, 1 and 2 falls here, so an unknown index silently gets the
            // executor of the ui instance.
            default:
                Object obj4 = componentContainer.d(new t_2(d_2.class, Executor.class));
                Intrinsics.checkNotNullExpressionValue(obj4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor4 = (Executor) obj4;
                return new s0_2(executor4);
        }
    }

    /**
     * Container entry point; every branch defers to create, so the index alone decides the result.
     */
    @Override // r5.f_2
    public final Object b(q3_2 componentContainer) {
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
