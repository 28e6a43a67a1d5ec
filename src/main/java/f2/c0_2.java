package f2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

/**
 * NavDirections as the shrunk navigation classes implement it: a() gives the arguments and b()
 * the action id.
 */
public interface c0_2 extends NavDirections {
    Bundle a();

    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
