package m7;

import java.util.Arrays;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * The Kotlin runtime checks and helpers that the decompiled Java code calls under their shrunk
 * names; each one hands over to the real function.
 */
public final class e_2 {
    private e_2() {
    }

    /** Intrinsics.checkNotNullParameter. */
    public static void p(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** Intrinsics.checkNotNullExpressionValue. */
    public static void o(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Intrinsics.throwUninitializedPropertyAccessException. */
    public static void S(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /** Intrinsics.areEqual. */
    public static boolean e(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** The message of a failed null check. */
    public static String u(String message) {
        return message;
    }

    /** Drops the stack frames up to the last one of the given class, as Kotlin's checks do. */
    public static void M(String classNameToDrop, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
    }

    /**
     * CoroutineScope.launch with its defaults: bit 1 of mask leaves the context at
     * EmptyCoroutineContext, bit 2 the start at CoroutineStart.DEFAULT.
     */
    public static Job C(CoroutineScope scope, CoroutineContext context, int start, Function2 block, int mask) {
        CoroutineContext launchContext = (mask & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart launchStart = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, launchContext, launchStart, block);
    }

    /** Fragment.findNavController(). */
    public static NavController x(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
