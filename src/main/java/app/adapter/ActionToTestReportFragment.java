/*
 * Describes a navigation action whose id is action_landingScreenFragment_to_testReportFragment and
 * which carries one page URL string. Equality and hashing depend only on that string.
 */
package app.adapter;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import app.helpers.ErrorCodeUtils;
import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionToTestReportFragment implements NavDirections {
    public final String pageUrl;

    public ActionToTestReportFragment(String pageUrl) {
        this.pageUrl = pageUrl;
    }


    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle key "pageUrl" is what the destination reads the argument by.
        bundle.putString("pageUrl", this.pageUrl);
        return bundle;
    }


    @Override
    public int getActionId() {
        return R.id.action_landingScreenFragment_to_testReportFragment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof  ActionToTestReportFragment)) {
            return false;
        } else {
            ActionToTestReportFragment fragment = (ActionToTestReportFragment) o;
            // Intrinsics.areEqual is null-safe: two null URLs compare equal, and a null never
            // equals a non-null one.
            return Intrinsics.areEqual(this.pageUrl, fragment.pageUrl);
        }
    }

    @Override
    public int hashCode() {
        String url = this.pageUrl;
        // A null URL gives hash 0, matching the equality rule above.
        int hash = url == null ? 0 : url.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        return ErrorCodeUtils.appendTwoStrings(new StringBuilder("ActionLandingScreenFragmentToTestReportFragment(pageUrl="), this.pageUrl, ")");
    }
}
