/*
 * Lookup table for switching on Status, indexed by ordinal: SUCCESS gives case 1, LOADING 2 and
 * ERROR 3, and any other constant reads 0.
 */
package app.report.ui;

import com.alratia.xpresso.data.model.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$moca$xpresso$data$model$Status;

    static {
        int[] iArr = new int[Status.values().length];
        try {
            iArr[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$moca$xpresso$data$model$Status = iArr;
    }
}
