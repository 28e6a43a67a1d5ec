package ui.languageselect;

import android.widget.CompoundButton;

import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;

import app.common.AppUtils;

import u9.m_2;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Static field read kept for its class initialization
        m_2[] properties = LanguageSelectFragment.properties;
        // Every change in checked state is copied into AppUtils.isTracking. The button itself is
        // not read.
        AppUtils.isTracking = isChecked;
    }
}
