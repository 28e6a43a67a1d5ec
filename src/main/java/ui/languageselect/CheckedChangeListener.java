package ui.languageselect;

import android.widget.CompoundButton;

import com.alratia.xpresso.ui.languageselectscreen.LanguageSelectFragment;

import app.common.AppUtils;


public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Every change in checked state is copied into AppUtils.playAudio. The button itself is
        // not read.
        AppUtils.playAudio = isChecked;
    }
}
