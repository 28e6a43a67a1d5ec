package app.report.ui;

import com.alratia.xpresso.data.model.Status;

/**
 * Same Status to case-number table as StatusOrdinalMapA, with SUCCESS 1, LOADING 2, ERROR 3 and 0
 * for absent entries.
 */
public abstract class StatusOrdinalMapB {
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
