package app.common;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import app.events.SwitchLambda;
import kotlin.jvm.functions.Function1;

/**
 * Play in-app update listener of a screen: reports each install state to the callback and can
 * remove itself from the update manager it was registered with.
 */
public final class ListenerHolder implements InstallStateUpdatedListener {
   public AppUpdateManager appUpdateManager;
   public final Activity activity;
   public final Function1 callback;

   public ListenerHolder(FragmentActivity activity, Function1 callback) {
      this.activity = activity;
      this.callback = callback;
   }

   @Override
   public final void onStateUpdate(InstallState state) {
      this.callback.invoke(state.installStatus());
   }

   /**
    * An available update starts Play's flexible update flow; otherwise there is nothing to listen
    * for and the listener removes itself (SwitchLambda kind 13).
    */
   public final void onUpdateInfo(AppUpdateInfo info) {
      new SwitchLambda(this, 13).invoke(info);
   }

   /**
    * Calling this again after removal has no effect on the listener set.
    */
   public final void unregister() {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         manager.unregisterListener(this);
      }
   }
}
