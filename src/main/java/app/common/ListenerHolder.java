package app.common;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.adapter.ListItemCallback;
import functions.ClickCallback;
import listeners.LifecycleListener;
import updates.ListenerRegistration;
import updates.ListenerRegistry;

/**
 * Lifecycle listener that can remove itself from its registry.
 */
public final class ListenerHolder implements LifecycleListener {
   public ListenerRegistration registration;
   public final Activity activity;
   public final ClickCallback callback;

   public ListenerHolder(FragmentActivity activity, ListItemCallback callback) {
      this.activity = activity;
      this.callback = callback;
   }

   public final void unregisterListener() {
      ListenerRegistration current = this.registration;
      if (current != null) {
         // Locks the registration before the registry; any other code that takes both locks must
         // use the same order.
         synchronized (current) {
            ListenerRegistry registry = current.registry;
            synchronized (registry) {
               registry.logger.log("unregisterListener");
               // Calling this again after removal has no effect on the listener set.
               registry.listeners.remove(this);
               registry.flush();
            }
         }
      }
   }
}
