/*
 * Builds, once at class load, a table from each Status ordinal to a fixed case number (SUCCESS 1,
 * LOADING 2, ERROR 3) for switching over Status. Each entry is guarded, so a missing constant
 * leaves its slot at zero.
 */
package app.testhistory;

import com.alratia.xpresso.data.model.Status;

public abstract class StatusSwitchMap {
    public static final int[] $SwitchMap$com$moca$xpresso$data$model$Status;

    static {
        int[] mapping = new int[Status.values().length];
        try {
            mapping[Status.SUCCESS.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            mapping[Status.LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            mapping[Status.ERROR.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) {
        }
        $SwitchMap$com$moca$xpresso$data$model$Status = mapping;
    }
}
