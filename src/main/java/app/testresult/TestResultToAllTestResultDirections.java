/*
 * Navigation action from the test-result screen to the all-results screen that carries a test id
 * and a page index. Two instances are equal when both ints match.
 */
package app.testresult;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import androidx.navigation.NavDirections;

public final class TestResultToAllTestResultDirections implements NavDirections {
    public final int pageIndex;
    public final int testId;

    /**
     * The parameters come testId first and pageIndex second, the reverse of the field order.
     */
    public TestResultToAllTestResultDirections(int testId, int pageIndex) {
        this.testId = testId;
        this.pageIndex = pageIndex;
    }

    @Override
    public final int getActionId() {
        return R.id.action_testResultFragment_to_allTestResultFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on each call, so changing it does not affect this object.
        Bundle bundle = new Bundle();
        bundle.putInt("testId", this.testId);
        bundle.putInt("pageIndex", this.pageIndex);
        return bundle;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        // The exact class check is enough because the class is final.
        if (object == null || getClass() != object.getClass()) return false;
        TestResultToAllTestResultDirections that = (TestResultToAllTestResultDirections) object;
        if (this.testId != that.testId) return false;
        if (this.pageIndex != that.pageIndex) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = this.testId;
        // Example: testId 3 and pageIndex 2 give 31 * 3 + 2 = 95.
        result = 31 * result + this.pageIndex;
        return result;
    }

    @Override
    public final String toString() {
        return "ActionTestResultFragmentToAllTestResultFragment(testId=" + testId
                + ", pageIndex=" + pageIndex
                + ")";
    }
}
