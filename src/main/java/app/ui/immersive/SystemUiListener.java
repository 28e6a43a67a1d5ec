/*
 * Waits two seconds after each system UI visibility change on the activity's window, then posts a
 * DeferredAction built from the activity and 17.
 */
package app.ui.immersive;

import android.os.Handler;
import android.view.View;

import androidx.activity.DeferredAction;

import kotlin.jvm.internal.Intrinsics;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
    public final BaseTestActivity activity;

    public SystemUiListener(BaseTestActivity baseTestActivity) {
        this.activity = baseTestActivity;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        BaseTestActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The Handler uses the looper of the calling thread.
        new Handler().postDelayed(new DeferredAction(activity, 17), 2000L);
    }
}
