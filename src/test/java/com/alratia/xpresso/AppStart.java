package com.alratia.xpresso;

import android.view.View;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not one of the tests): starts the stand-in server, launches the app in
 * Robolectric, prints the texts of the screen it settles on and writes a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + AppHarness.server().baseUrl());
        // setup() takes the activity through create, start and resume.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result is ignored. If the landing screen never shows, the screen present after 60 s
        // is printed anyway.
        AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 60_000);
        // The activity window's decor view holds the whole activity window. Dialogs are separate
        // windows and are not included.
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + AppHarness.screen(activity).getClass().getSimpleName());
        for (String text : AppHarness.texts(root)) {
            System.out.println(text);
        }
        // The path is relative to the working directory of the run.
        File png = new File("target/start-screen.png");
        AppHarness.screenshot(root, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
