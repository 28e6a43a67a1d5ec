/*
 * Drives the landing screen's footer links in Robolectric and checks where each one leads. Privacy
 * and terms open inside the app on the report screen's web view, and My page hands an ACTION_VIEW
 * intent to a browser. Each in-app check is followed by closeReport, which confirms the close
 * dialog and waits for the landing screen, so the next link is tapped on the landing view again.
 * The second test switches the language picker to French first and expects the French URLs. Both
 * tests write the static AppUtils.languageCode, and the French test sets it back to "en" at its
 * end.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AccountSteps.alert;
import static com.alratia.xpresso.AccountSteps.alertMessage;
import static com.alratia.xpresso.AccountSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import app.common.AppUtils;
import app.network.ApiUrls;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.activity.MainActivity;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.testreport.TestReportFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J7 (issue 15): the landing screen's footer links. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    @Test
    public void footerOpensPrivacyTermsAndMyPage() throws Exception {
        // The language is a static shared by every test in the process, so it is set before the
        // activity starts to get the English URLs whatever an earlier test left behind.
        AppUtils.languageCode = "en";
        MainActivity activity = AccountSteps.startOnLanding();

        // openInApp looks up the link on the current screen, which must be the landing screen, so
        // each in-app check is followed by closeReport before the next link is tapped.
        assertEquals(ApiUrls.privacyUrl, openInApp(activity, R.id.tvPrivacy));
        closeReport(activity);
        assertEquals(ApiUrls.termsUrl, openInApp(activity, R.id.tvTerms));
        closeReport(activity);
        // No closeReport follows, because this link only asks to start another activity and the
        // landing screen stays current.
        assertEquals(ApiUrls.myPageUrl, openInBrowser(activity));
    }

    @Test
    public void frenchOpensTheFrenchPages() throws Exception {
        AppUtils.languageCode = "en";
        MainActivity activity = AccountSteps.startOnLanding();
        View landing = AppHarness.screen(activity).requireView();
        // Tapping the current language opens the list, and picking the French entry must switch
        // languageCode to "fr" before any link is read.
        tap(landing.findViewById(R.id.tvLanguageEnglish));
        AppHarness.pick(landing.findViewById(R.id.rvLanguages), "Français");
        assertEquals("fr", AppUtils.languageCode);

        assertEquals(ApiUrls.privacyUrlFr, openInApp(activity, R.id.tvPrivacy));
        closeReport(activity);
        assertEquals(ApiUrls.termsUrlFr, openInApp(activity, R.id.tvTerms));
        closeReport(activity);
        assertEquals(ApiUrls.myPageUrlFr, openInBrowser(activity));
        // Restores the shared static so later tests in the same process start in English.
        AppUtils.languageCode = "en";
    }

    /** Taps a footer link; the page the report screen's web view loads. */
    private static String openInApp(MainActivity activity, int link) throws Exception {
        tap(AppHarness.screen(activity).requireView().findViewById(link));
        // settle polls until the report fragment is the current screen or 10 000 ms pass, and
        // assertTrue fails the test on a timeout.
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof TestReportFragment, 10_000));
        WebView page = AppHarness.screen(activity).requireView().findViewById(R.id.reportWebView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        // Robolectric's WebView shadow records the last URL passed to loadUrl, so this is the page
        // the report screen asked for.
        return shadowOf(page).getLastLoadedUrl();
    }

    /** Taps My page; the address handed to the browser. */
    private static String openInBrowser(MainActivity activity) {
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.tvMyPage));
        // Robolectric does not launch the intent but queues it, and getNextStartedActivity returns
        // the intent the activity tried to start.
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        return browser.getData().toString();
    }

    /** The report screen's close asks first; Yes goes back to the landing screen. */
    private static void closeReport(MainActivity activity) throws Exception {
        tap(AppHarness.screen(activity).requireView().findViewById(R.id.imgCloseHeader));
        // The confirmation dialog must be up before its Yes button, btnNext, is clicked on the
        // next line.
        alertMessage();
        alert().findViewById(R.id.btnNext).performClick();
        assertTrue(AppHarness.settle(() -> AppHarness.screen(activity) instanceof LandingScreenFragment, 10_000));
    }

}
