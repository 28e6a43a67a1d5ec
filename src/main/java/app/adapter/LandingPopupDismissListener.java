/*
 * Handles a popup window's dismiss event by reading LandingScreenFragment.DEFAULT_INDEX into a
 * local. It changes no state.
 */
package app.adapter;

import android.widget.PopupWindow;

import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;

public final class LandingPopupDismissListener implements PopupWindow.OnDismissListener {
    @Override
    public void onDismiss() {
        int index = LandingScreenFragment.DEFAULT_INDEX;
    }
}
