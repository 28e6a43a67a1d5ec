package app.common;

import android.os.CountDownTimer;

import app.dialog.DialogCallback;

public final class TimeoutCountDown extends CountDownTimer {
   public final DialogCallback callback;
   public final boolean dismissOnFinish;

   public TimeoutCountDown(Long millisInFuture, DialogCallback callback, boolean dismissOnFinish) {
      super(millisInFuture, 1000L);
      this.callback = callback;
      this.dismissOnFinish = dismissOnFinish;
   }

   @Override
   public final void onFinish() {
      boolean dismiss = this.dismissOnFinish;
      this.callback.onResult(true, dismiss);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}
