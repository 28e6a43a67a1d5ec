/*
 * Carries the arguments for the navigation action from the test history screen to the test result
 * screen: a test id, a page index, and an isFromHistory flag. getActionId names the action, and
 * getArguments packs the three values into a Bundle under the keys "testId", "isFromHistory" and
 * "pageIndex" for the destination to read back. equals and hashCode both cover all three fields,
 * so two instances with the same id and page compare equal.
 */
package app.testhistory;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import app.helpers.ErrorCodeUtils;
import androidx.navigation.NavDirections;

public final class ActionTestHistoryFragmentToTestResultFragment implements NavDirections {
    public final int testId;
    public final boolean isFromHistory;
    public final int pageIndex;

    public ActionTestHistoryFragmentToTestResultFragment(int testId, int pageIndex) {
        super();
        this.testId = testId;
        // No constructor takes this flag, so every instance carries true.
        this.isFromHistory = true;
        this.pageIndex = pageIndex;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ActionTestHistoryFragmentToTestResultFragment)) {
            return false;
        }
        if(this.testId != ((ActionTestHistoryFragmentToTestResultFragment)object).testId) {
            return false;
        }
        if(this.isFromHistory != ((ActionTestHistoryFragmentToTestResultFragment)object).isFromHistory) {
            return false;
        }
        return this.pageIndex == ((ActionTestHistoryFragmentToTestResultFragment)object).pageIndex;
    }

    @Override
    public final int getActionId() {
        return R.id.action_testHistoryFragment_to_testResultFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("testId", this.testId);
        bundle.putBoolean("isFromHistory", this.isFromHistory);
        bundle.putInt("pageIndex", this.pageIndex);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (testId * 31 + flag) * 31 + pageIndex; for testId 2, true and
        // page 3 that is (62 + 1) * 31 + 3 = 1956.
        return Integer.hashCode(this.pageIndex) + (Integer.hashCode(this.testId) * 0x1F + (this.isFromHistory ? 1 : 0)) * 0x1F;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ActionTestHistoryFragmentToTestResultFragment(testId=");
        stringBuilder.append(this.testId);
        stringBuilder.append(", isFromHistory=");
        stringBuilder.append(this.isFromHistory);
        stringBuilder.append(", pageIndex=");
        return ErrorCodeUtils.appendIntAndString(stringBuilder, this.pageIndex, ")");
    }
}
