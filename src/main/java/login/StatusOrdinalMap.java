/*
 * Maps the ordinal of each Status constant to a case number (SUCCESS 1, LOADING 2, ERROR 3) for
 * switching on Status. A constant missing at run time is skipped by the NoSuchFieldError catch,
 * which leaves its slot at 0.
 */
package login;

import com.alratia.xpresso.data.model.Status;

public abstract class StatusOrdinalMap {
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
