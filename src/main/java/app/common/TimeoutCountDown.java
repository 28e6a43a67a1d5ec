/*
 * Countdown that, when the given time runs out, reports onResult(true, twoButtons) to the dialog
 * callback, the same result DialogClickListener reports on a click; ticks each second do nothing.
 */
package app.common;

import android.os.CountDownTimer;

import app.dialog.DialogCallback;

public final class TimeoutCountDown extends CountDownTimer {
   public final DialogCallback callback;
   public final boolean twoButtons;

   public TimeoutCountDown(Long millisInFuture, DialogCallback callback, boolean twoButtons) {
      super(millisInFuture, 1000L);
      this.callback = callback;
      this.twoButtons = twoButtons;
   }

   @Override
   public final void onFinish() {
      boolean twoButtons = this.twoButtons;
      this.callback.onResult(true, twoButtons);
   }

   @Override
   public final void onTick(long millisUntilFinished) {
   }
}
