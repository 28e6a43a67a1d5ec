/*
 * Robolectric tests of the report screen with a shadowed PDF renderer, in which each user's latest
 * saved test becomes a one-page PDF. downloadReport drives one full round: login, navigation to
 * the report, a download into the public downloads folder, and closing with confirmation. It then
 * reads the newest stored file back with PDFBox and returns its text, which the tests search for
 * the user's name, email and score. A user without tests gets the server's message in a dialog
 * instead.
 */
package com.alratia.xpresso;

import static com.alratia.xpresso.AppHarness.server;
import static com.alratia.xpresso.AppHarness.settle;
import static com.alratia.xpresso.ResultsFlow.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import com.alratia.xpresso.global.R;
import com.alratia.xpresso.ui.landingscreen.LandingScreenFragment;
import com.alratia.xpresso.ui.testreport.TestReportFragment;
import com.rajat.pdfviewer.PdfRendererView;
import java.io.File;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.StubServer;

/** Viewing and downloading the PDF report of my latest test (issue 18). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class TestReportTest {

    private static File downloads() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Moca Pdf/en");
    }

    /** Logs in, opens the report as the end of a self-test does, downloads it and reads the stored file. */
    private static String downloadReport(String email) throws Exception {
        FragmentActivity app = logIn(email);
        // Write permission is granted through the shadow application, so the download does not
        // wait on a permission request.
        shadowOf(app.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // NavController has to be used on the main thread, so navigation is posted there.
        app.runOnUiThread(() -> Navigation.findNavController(app, R.id.nav_host_fragment).navigate(R.id.testReportFragment));
        await(app, TestReportFragment.class);
        TestReportFragment report = (TestReportFragment) top(app);
        PdfRendererView viewer = view(app).findViewById(R.id.pdfView);
        // The viewer must report one rendered page before the download is tried.
        assertTrue(settle(() -> viewer.getTotalPageCount() == 1, 10000));
        File[] before = downloads().listFiles();
        // Files already present are counted so the wait below looks for exactly one new file, and
        // a missing folder counts as zero.
        int stored = before == null ? 0 : before.length;
        click(app, R.id.llLoading);
        assertTrue(settle(() -> downloads().listFiles() != null && downloads().listFiles().length == stored + 1, 5000));
        File newest = null;
        for (File file : downloads().listFiles()) {
            // The file with the latest modification time is taken as the one just written, and >=
            // lets a later-listed file win a tie.
            if (newest == null || file.lastModified() >= newest.lastModified()) newest = file;
        }
        // Closing asks for confirmation, which is answered Yes after a 300 ms settle lets the
        // dialog show.
        click(app, R.id.imgCloseHeader);
        settle(() -> false, 300);
        clickText(dialog().getWindow().getDecorView(), "Yes");
        await(app, LandingScreenFragment.class);
        // The closed report keeps no observer.
        assertFalse(report.getViewModel().getReportResource().hasObservers());
        // try-with-resources closes the loaded PDF once its text has been extracted.
        try (PDDocument pdf = PDDocument.load(newest)) {
            return new PDFTextStripper().getText(pdf);
        }
    }

    @Test
    public void eachUsersReportIsShownAndDownloadedWithThatUsersResults() throws Exception {
        StubServer server = server();
        int first = server.addAccount("report1@example.com", PASSWORD, "Rita", "One", true);
        int second = server.addAccount("report2@example.com", PASSWORD, "Rob", "Two", true);
        // The two users get different first arguments, which the assertions below read as 100 %
        // and 23 %.
        server.addSavedTest(first, "", tries(4, 100, 1), daysAgo(1));
        server.addSavedTest(second, "", tries(0, 100, 1), daysAgo(1));

        String report = downloadReport("report1@example.com");
        assertTrue(report, report.contains("Rita") && report.contains("report1@example.com") && report.contains("100 %"));
        // The second round must show the second user's data, not the first user's.
        report = downloadReport("report2@example.com");
        assertTrue(report, report.contains("Rob") && report.contains("report2@example.com") && report.contains("23 %"));
    }

    @Test
    public void aUserWithoutTestsGetsTheServersMessageInsteadOfAReport() throws Exception {
        server().addAccount("noreport@example.com", PASSWORD, "Nick", "Report", true);
        FragmentActivity app = logIn("noreport@example.com");
        app.runOnUiThread(() -> Navigation.findNavController(app, R.id.nav_host_fragment).navigate(R.id.testReportFragment));
        await(app, TestReportFragment.class);
        // The settle result is asserted, so the test fails if the message does not show within 5
        // s.
        assertTrue(settle(() -> dialogTexts().contains("There is no test to report on."), 5000));
    }
}
