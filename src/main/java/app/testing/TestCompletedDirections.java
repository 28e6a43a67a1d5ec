/*
 * Navigation action from the shape-order recall screen to the test report screen, carrying a
 * pageUrl argument.
 */
package app.testing;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import androidx.navigation.NavDirections;

import app.helpers.ErrorCodeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class TestCompletedDirections implements NavDirections {
    /**
     * Final, initialised to null and set by no constructor, so the bundle always holds a null
     * pageUrl, any two instances are equal and hashCode is 0.
     */
    public final String pageUrl = null;

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("pageUrl", this.pageUrl);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // Navigating with this id requires the current destination to define this action in the
        // navigation graph.
        return R.id.action_shapeOrderRecallFragment_to_testReportFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TestCompletedDirections)) {
            return false;
        }
        return Intrinsics.areEqual(this.pageUrl, ((TestCompletedDirections) obj).pageUrl);
    }

    @Override
    public final int hashCode() {
        String str = this.pageUrl;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return ErrorCodeUtils.appendTwoStrings(new StringBuilder("ActionShapeOrderRecallFragmentToTestReportFragment(pageUrl="), this.pageUrl, ")");
    }
}
