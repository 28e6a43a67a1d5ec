/*
 * Carries a test id and a page index for the navigation action from the test history list to the
 * test history screen, writing them into a Bundle under "testId" and "pageIndex". Directions with
 * equal field values are equal and hash alike.
 */
package app.testhistory2;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import androidx.navigation.NavDirections;

public final class ActionTestHistory2FragmentToTestHistoryFragment implements NavDirections {
    public final int testId;
    public final int pageIndex;

    public ActionTestHistory2FragmentToTestHistoryFragment(int testId, int pageIndex) {
        this.testId = testId;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("testId", this.testId);
        bundle.putInt("pageIndex", this.pageIndex);
        return bundle;
    }

    @Override
    public final int getActionId() {
        // The navigation graph resolves this action id to its destination, and the Bundle from
        // getArguments supplies that destination's arguments.
        return R.id.action_testHistory2Fragment_to_testHistoryFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTestHistory2FragmentToTestHistoryFragment)) {
            return false;
        }
        ActionTestHistory2FragmentToTestHistoryFragment other = (ActionTestHistory2FragmentToTestHistoryFragment) obj;
        if (this.testId != other.testId) {
            return false;
        }
        return this.pageIndex == other.pageIndex;
    }

    @Override
    public final int hashCode() {
        // The hash is pageIndex + 31 * testId; for testId 3 and pageIndex 1 this gives 1 + 93 =
        // 94.
        return Integer.hashCode(this.pageIndex) + (Integer.hashCode(this.testId) * 31);
    }

    @Override
    public final String toString() {
        return "ActionTestHistory2FragmentToTestHistoryFragment(testId=" + this.testId + ", pageIndex=" + this.pageIndex + ")";
    }
}
