package com.alratia.xpresso;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alratia.xpresso.global.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowMediaPlayer;
import stubs.StubServer;

/** Runs the app as its host would: the stand-in server on localhost, the main looper idled. */
public final class AppHarness {
    private static StubServer server;

    private AppHarness() {
    }

    /** One stand-in server for the whole run; the app's base-URL setting points at it. */
    public static synchronized StubServer server() throws IOException {
        // The first call starts the server on port 0, so a free port is picked. Later calls reuse
        // that server.
        if (server == null) {
            server = StubServer.start(0);
        }
        // Set on every call, so the property holds before each activity start that follows.
        System.setProperty("moca.apiBaseUrl", server.baseUrl());
        // Robolectric's MediaPlayer plays only sources it has a MediaInfo for: each sound is a 1 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return server;
    }

    /**
     * Drops the app's Room singleton, so that the next start opens a database in this test's own app
     * folder (Robolectric gives each test new folders, while statics live on between tests).
     */
    public static void freshDatabase() throws ReflectiveOperationException {
        // Reaches the database class's private static field named "instance". Renaming that field
        // makes this throw NoSuchFieldException.
        java.lang.reflect.Field instance = com.alratia.xpresso.data.local.MocaDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, null);
    }

    /** Idles the main looper (advancing its clock) and waits for other threads until done or timed out. */
    public static boolean settle(BooleanSupplier done, long timeoutMillis) throws InterruptedException {
        // The deadline is wall-clock time, but each round moves the looper's clock 200 ms. A 10 s
        // timeout runs at most 10_000 / 20 = 500 rounds, which is up to 100 s of looper time.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // The condition is checked only after idling. A condition that is already true still
            // costs one 200 ms round.
            if (done.getAsBoolean()) {
                return true;
            }
            // The short real sleep lets network and database threads make progress between rounds.
            Thread.sleep(20);
        }
        return false;
    }

    /** The screen the navigation host shows. */
    public static Fragment screen(FragmentActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Null when there is no nav host. The primary navigation fragment is the current
        // destination; dialogs shown over it are not.
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Both INVISIBLE and GONE views are skipped, along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so they count too. Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the row of a language list showing this text. */
    public static void pick(RecyclerView list, String label) throws Exception {
        // Lets the list lay out first. Only rows currently attached are searched, so a row
        // scrolled off screen fails the pick.
        settle(() -> false, 300);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(label)) {
                row.performClick();
                settle(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no row " + label + " in " + texts(list));
    }

    public static void screenshot(View root, File file) throws IOException {
        // A view that was never laid out has size 0, and createBitmap rejects 0. Each side is
        // therefore at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Stops the stand-in server: the app's calls then find nothing at its base URL. */
    public static synchronized void stopServer() {
        // Requires server() to have run first.
        server.stop();
    }

    /** A fresh stand-in server on the stopped one's port (its base URL stays the app's). */
    public static synchronized StubServer restartServer() throws IOException {
        // Reuses the same port, so the base URL the app already holds reaches the new server. That
        // port must still be free.
        server = StubServer.start(java.net.URI.create(server.baseUrl()).getPort());
        return server;
    }
}
