/*
 * Passes clicks to the callback but drops any that arrive within 1000 ms of the last accepted one.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ThrottledClickListener implements View.OnClickListener {
   public long lastClickTime;
   public final int minIntervalMillis = 1000;
   public final Function1 callback;

   public ThrottledClickListener(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final void onClick(View v) {
      Intrinsics.checkNotNullParameter(v, "v");
      // elapsedRealtime is not moved by wall-clock changes, and dropped clicks do not reset the
      // window: after a click accepted at 5000, one at 5600 is dropped and one at 6000 passes.
      if (SystemClock.elapsedRealtime() - this.lastClickTime < this.minIntervalMillis) return;
      this.lastClickTime = SystemClock.elapsedRealtime();
      this.callback.invoke(v);
   }
}
