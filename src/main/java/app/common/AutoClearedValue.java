package app.common;

import androidx.fragment.app.Fragment;

import com.alratia.xpresso.util.AutoClearedFragmentObserver;

import app.ui.Checks;
import kotlin.reflect.KProperty;

/**
 * Holds a value for a fragment; the lifecycle observer added in the constructor is what clears it.
 */
public final class AutoClearedValue {
   public Object value;
   public final Fragment fragment;

   public AutoClearedValue(Fragment fragment) {
      Checks.requireParam(fragment, "fragment");
      this.fragment = fragment;
      this.fragment.getLifecycle().addObserver(new AutoClearedFragmentObserver(this));
   }

   /**
    * Throws instead of returning null, so reading before a set or after clearing fails loudly.
    */
   public final Object getValue(Fragment thisRef, KProperty property) {
      Checks.requireParam(thisRef, "thisRef");
      Checks.requireParam(property, "property");
      Object current = this.value;
      if (current != null) {
         return current;
      } else {
         throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
      }
   }

   public final void setValue(Fragment thisRef, KProperty property, Object value) {
      Checks.requireParam(thisRef, "thisRef");
      Checks.requireParam(property, "property");
      // Null is rejected, so null always means "not set or already cleared".
      Checks.requireParam(value, "value");
      this.value = value;
   }
}
