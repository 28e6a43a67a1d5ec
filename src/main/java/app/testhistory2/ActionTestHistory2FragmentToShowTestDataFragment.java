/*
 * Carries the two arguments for the navigation action from the test history list to the test data
 * screen, packed into a Bundle under the keys "testData" and "testTry". Equality and hashing use
 * both values, so two directions with the same arguments compare equal.
 */
package app.testhistory2;

import android.os.Bundle;

import com.alratia.xpresso.global.R;

import androidx.navigation.NavDirections;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTestHistory2FragmentToShowTestDataFragment implements NavDirections {
    public final String testData;
    public final int testTry;

    public ActionTestHistory2FragmentToShowTestDataFragment(String testData, int testTry) {
        this.testData = testData;
        this.testTry = testTry;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("testData", this.testData);
        bundle.putInt("testTry", this.testTry);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_testHistory2Fragment_to_showTestDataFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTestHistory2FragmentToShowTestDataFragment)) {
            return false;
        }
        ActionTestHistory2FragmentToShowTestDataFragment other = (ActionTestHistory2FragmentToShowTestDataFragment) obj;
        // Intrinsics.areEqual treats two null strings as equal, so a null testData does not throw
        // here.
        if (!Intrinsics.areEqual(this.testData, other.testData)) {
            return false;
        }
        return this.testTry == other.testTry;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as testTry + 31 * hash(testData), with a null testData counting as
        // 0; for example testTry 2 and a null testData give 2.
        String testData = this.testData;
        return Integer.hashCode(this.testTry) + ((testData == null ? 0 : testData.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ActionTestHistory2FragmentToShowTestDataFragment(testData=" + this.testData + ", testTry=" + this.testTry + ")";
    }
}
