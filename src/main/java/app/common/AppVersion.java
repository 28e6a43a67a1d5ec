/*
 * Reads the app's version name from the package manager once, when the class is first used, and
 * keeps it in versionName; if the lookup of this package fails, "1.3" is used instead.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alratia.xpresso.MocaApplication;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppVersion {
   public static final String versionName;

   static {
      Context context = MocaApplication.Companion.getAppContext();
      String name;
      try {
         name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0x1).versionName;
         Intrinsics.checkNotNullExpressionValue(name, "{\n    val manager = this\u2026S)\n    info.versionName\n}");
      } catch (PackageManager.NameNotFoundException e) {
         name = "1.3";
      }

      versionName = name;
   }
}
