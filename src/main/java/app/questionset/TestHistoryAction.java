/*
 * Describes one navigation from the instruction screen to test history. It carries a test id and a
 * page index, stored as Bundle ints under the keys testId and pageIndex. Equality and hashing use
 * both values, so two actions with the same pair compare equal and hash alike.
 */
package app.questionset;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import androidx.navigation.NavDirections;

public final class TestHistoryAction implements NavDirections {
    public final int testId;
    public final int pageIndex;

    public TestHistoryAction(int testId, int pageIndex) {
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
        return R.id.action_instructionFragment_to_testHistoryFragment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TestHistoryAction)) return false;
        TestHistoryAction testHistoryAction = (TestHistoryAction) obj;
        if (this.testId == testHistoryAction.testId && this.pageIndex == testHistoryAction.pageIndex) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so testId 2 and pageIndex 5 give 2*31+5 = 67.
        return Integer.hashCode(this.pageIndex) + (Integer.hashCode(this.testId) * 31);
    }

    public final String toString() {
        return "ActionInstructionFragmentToTestHistoryFragment(testId=" + this.testId + ", pageIndex=" + this.pageIndex + ")";
    }
}
