/*
 * Ordinal-to-case table for switching on Status, giving SUCCESS 1, LOADING 2 and ERROR 3.
 */
package app.testing;

import com.alratia.xpresso.data.model.Status;

public abstract class StatusSwitchMap {

    public static final int[] $SwitchMap$com$moca$xpresso$data$model$Status;

    static {
        int[] iArr = new int[Status.values().length];
        // If a constant is absent from Status at runtime, the NoSuchFieldError is swallowed and
        // its slot stays 0.
        try {
            iArr[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$moca$xpresso$data$model$Status = iArr;
    }
}
