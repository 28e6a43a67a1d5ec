/*
 * Holds one value for a fragment, with getValue and setValue shaped as a Kotlin property delegate
 * taking thisRef and property. The constructor registers an AutoClearedFragmentObserver on the
 * fragment's lifecycle and hands it this instance.
 */
package app.common;

import androidx.fragment.app.Fragment;

import com.alratia.xpresso.util.AutoClearedFragmentObserver;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class AutoClearedValue {
   public Object value;
   public final Fragment fragment;

   public AutoClearedValue(Fragment fragment) {
      Intrinsics.checkNotNullParameter(fragment, "fragment");
      this.fragment = fragment;
      this.fragment.getLifecycle().addObserver(new AutoClearedFragmentObserver(this));
   }

   public final Object getValue(Fragment thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      // Reading before any value is set, or after value has been set back to null, throws
      // IllegalStateException instead of returning null.
      Object current = this.value;
      if (current != null) {
         return current;
      } else {
         throw new IllegalStateException("should never call auto-cleared-value get when it might not be available");
      }
   }

   public final void setValue(Fragment thisRef, KProperty property, Object value) {
      Intrinsics.checkNotNullParameter(thisRef, "thisRef");
      Intrinsics.checkNotNullParameter(property, "property");
      Intrinsics.checkNotNullParameter(value, "value");
      this.value = value;
   }
}
