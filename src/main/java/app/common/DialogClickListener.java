/*
 * Click handler for a dialog button: it cancels the shared alert countdown, if one exists, and
 * then reports onResult(true, twoButtons) to the callback.
 */
package app.common;

import android.os.CountDownTimer;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import app.dialog.DialogCallback;

public final class DialogClickListener implements View.OnClickListener {
   public final DialogCallback dialogCallback;
   public final boolean twoButtons;

   public DialogClickListener(DialogCallback dialogCallback, boolean twoButtons) {
      this.dialogCallback = dialogCallback;
      this.twoButtons = twoButtons;
   }

   @Override
   public final void onClick(View view) {
      DialogCallback callback = this.dialogCallback;
      // A null callback fails here, before the timer is touched.
      Intrinsics.checkNotNullParameter(callback, "$dialogCallback");
      CountDownTimer timer = AppUtils.alertTimer;
      if (timer != null) {
         timer.cancel();
      }

      callback.onResult(true, this.twoButtons);
   }
}
