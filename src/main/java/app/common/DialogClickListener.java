package app.common;

import android.os.CountDownTimer;
import android.view.View;

import app.ui.Checks;
import app.dialog.DialogCallback;

public final class DialogClickListener implements View.OnClickListener {
   public final DialogCallback dialogCallback;
   public final boolean dismissAfterClick;

   public DialogClickListener(DialogCallback dialogCallback, boolean dismissAfterClick) {
      this.dialogCallback = dialogCallback;
      this.dismissAfterClick = dismissAfterClick;
   }

   @Override
   public final void onClick(View view) {
      DialogCallback callback = this.dialogCallback;
      Checks.requireParam(callback, "$dialogCallback");
      CountDownTimer timer = AppUtils.alertTimer;
      if (timer != null) {
         timer.cancel();
      }

      callback.onResult(true, this.dismissAfterClick);
   }
}
