/*
 * Describes a navigation action whose id is action_landingScreenFragment_to_resetPasswordFragment
 * and which carries one string argument. Two instances are equal exactly when their strings match,
 * with two nulls counting as a match.
 */
package app.adapter;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import app.helpers.ErrorCodeUtils;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionToResetPasswordFragment implements NavDirections {
    /**
     * Value passed to the destination under the lowercase bundle key "secretkey". The field name's
     * capitalisation differs from the key.
     */
    public final String secretKey;

    public ActionToResetPasswordFragment(String secretkey) {
        this.secretKey = secretkey;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A new Bundle is built on each call, so callers cannot change the stored argument through
        // it.
        bundle.putString("secretkey", this.secretKey);
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_landingScreenFragment_to_resetPasswordFragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ActionToResetPasswordFragment)) {
            return false;
        } else {
            ActionToResetPasswordFragment fragment = (ActionToResetPasswordFragment) o;
            return Intrinsics.areEqual(this.secretKey, fragment.secretKey);
        }
    }

    @Override
    public int hashCode() {
        String key = this.secretKey;
        // A null key hashes to 0, consistent with equals treating two null keys as equal.
        int result = key == null ? 0 : key.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return ErrorCodeUtils.appendTwoStrings(new StringBuilder("ActionLandingScreenFragmentToResetPasswordFragment(secretkey="), this.secretKey, ")");
    }
}
