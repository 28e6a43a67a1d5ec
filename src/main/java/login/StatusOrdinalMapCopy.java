package login;

import com.alratia.xpresso.data.model.Status;

/**
 * Same table as StatusOrdinalMap. SUCCESS=1, LOADING=2 and ERROR=3 must match the case numbers of
 * the switch that reads it.
 */
public abstract class StatusOrdinalMapCopy {
    public static final int[] $SwitchMap$com$moca$xpresso$data$model$Status;

    static {
        int[] ordinals = new int[Status.values().length];
        try {
            ordinals[Status.SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Status.LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[Status.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$moca$xpresso$data$model$Status = ordinals;
    }
}
