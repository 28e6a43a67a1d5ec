/*
 * Base activity for test screens that keeps the font scale at 1.0, keeps the screen on, stores
 * device-size flags in static fields, ignores back presses and restores immersive mode whenever
 * focus returns. Permission results with request code 999 go to reportScreen, if set: when all are
 * granted the report file loads, and when a denied permission may no longer show a rationale the
 * app's settings page opens.
 */
package app.ui.immersive;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alratia.xpresso.global.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.app.ActivityCompat;

import report.ReportScreen;

public abstract class BaseTestActivity extends AppCompatActivity {
    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; all others return
     * at once.
     */
    public final int permissionRequestCode = 999;
    public ReportScreen reportScreen;
    /**
     * Static, so every onCreate overwrites these values for all instances.
     */
    public static boolean isTablet;
    public static boolean isLargeDevice;

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Resources resources = context != null ? context.getResources() : null;
        // Copies the current configuration so that only fontScale differs, making text ignore the
        // user's font size setting.
        Configuration configuration = new Configuration(resources != null ? resources.getConfiguration() : null);
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 128 is FLAG_KEEP_SCREEN_ON.
        getWindow().addFlags(128);
        isTablet = getResources().getBoolean(R.bool.isTablet);
        isLargeDevice = getResources().getBoolean(R.bool.deviceTypeLarge);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != this.permissionRequestCode) {
            return;
        }
        List linkedList = new LinkedList<>();
        int length = grantResults.length;
        boolean allGranted = true;
        for (int index = 0; index < length; index++) {
            // 0 is a granted result; for grantResults {0, -1} only the second permission is listed
            // and allGranted becomes false. An empty array leaves allGranted true, so the report
            // file loads.
            if (grantResults[index] != 0) {
                linkedList.add(permissions[index]);
                allGranted = false;
            }
        }
        if (this.reportScreen != null) {
            if (allGranted) {
                ReportScreen screen = this.reportScreen;
                Intrinsics.checkNotNull(screen);
                screen.loadReportFile();
                return;
            }
            Iterator it = linkedList.iterator();
            while (true) {
                // If every denied permission can still show a rationale, nothing else happens.
                if (!it.hasNext()) {
                    ReportScreen screen = this.reportScreen;
                    Intrinsics.checkNotNull(screen);
                    return;
                }
                String permission = (String) it.next();
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    ReportScreen screen = this.reportScreen;
                    Intrinsics.checkNotNull(screen);
                    // Permission permanently denied: open the app's system settings page.
                    Fragment fragment = (Fragment) screen;
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", fragment.requireActivity().getPackageName(), (String) null));
                    fragment.startActivity(intent);
                    return;
                }
            }
        }
    }

    // Back navigation is disabled.
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // 3846 combines the hide-navigation, fullscreen, layout-stable,
            // layout-hide-navigation, layout-fullscreen and immersive-sticky flags.
            getWindow().getDecorView().setSystemUiVisibility(3846);
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        }
    }
}
