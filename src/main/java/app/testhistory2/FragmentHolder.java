/*
 * Holds a reference to the test history fragment so other objects can reach it.
 */
package app.testhistory2;

import com.alratia.xpresso.ui.testhistory2.TestHistory2Fragment;

public final class FragmentHolder {
    public final TestHistory2Fragment fragment;

    public FragmentHolder(TestHistory2Fragment testHistory2Fragment) {
        this.fragment = testHistory2Fragment;
    }
}
