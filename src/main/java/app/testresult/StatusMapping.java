/*
 * Builds a table indexed by Status ordinal that holds 1, 2 and 3 for SUCCESS, LOADING and ERROR;
 * any other slot stays 0. Each entry is guarded against NoSuchFieldError, so the table still loads
 * if a constant is missing.
 */
package app.testresult;

import com.alratia.xpresso.data.model.Status;

public abstract class StatusMapping {
    public static final int[] $SwitchMap$com$moca$xpresso$data$model$Status;

    static {
        int[] iArr = new int[Status.values().length];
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
