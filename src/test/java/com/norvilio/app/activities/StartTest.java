/*
 * Runs the app under Robolectric against feed folders served by the feed server, checking the main
 * screen and its menu, retry and cancel after a failed splash load, the blocking update dialog,
 * and that screens still open without a version answer; the server is stopped after each test.
 */
package com.norvilio.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.adapters.ListPopupAdapter;
import com.norvilio.core.GApp;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String VERSION = "feeds.example/app/version.json";
    private static final String SEASONS = "feeds.example/soccer/get_seasons?authorized=yes";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Copies the named documents from the sample folder into the test's temporary folder under the
     * same paths and returns that folder; copying a document again overwrites it.
     */
    private File copyOfSample(String... names) throws Exception {
        for (String name : names) {
            File to = new File(folder.getRoot(), name);
            to.getParentFile().mkdirs();
            Files.copy(new File(AppHost.SAMPLE_FEEDS, name).toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return folder.getRoot();
    }

    @Test
    public void theLauncherOpensTheMainScreenWithTheNewsAndItsMenu() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        // Follows from the launcher through the splash until the main screen is current, for at
        // most 20 seconds.
        final Activity main = AppHost.startAndFollow(AcStart.class, AcMain.class, 20000);
        assertTrue(main instanceof AcMain);
        assertTrue(AppHost.runUntil(() -> AppHost.texts(main.getWindow().getDecorView()).contains("Mooy ready for Saitama"), 10000));
        assertEquals("Socceroos news", ((TextView) main.findViewById(R.id.txtFilter)).getText().toString());

        main.getActionBar().getCustomView().findViewById(R.id.btnMenu).performClick();
        // Runs the looper briefly so the menu popup is shown before the window roots are read; the
        // newest root is the popup.
        AppHost.runUntil(() -> true, 100);
        List<View> roots = AppHost.windowRoots();
        ListAdapter menu = ((ListView) roots.get(roots.size() - 1).findViewById(R.id.list)).getAdapter();
        assertEquals(main.getResources().getIntArray(R.array.main_tabs).length, menu.getCount());
        assertEquals("News", ((ListPopupAdapter) menu).getItemName(((ListPopupAdapter) menu).getItem(0)));
    }

    @Test
    public void aFailedLoadOffersRetryAndCancelFinishesTheSplash() throws Exception {
        // Only the version document is served, so the seasons load fails and the splash shows its
        // error dialog.
        AppHost.serveFeeds(copyOfSample(VERSION).getPath());
        final Activity splash = AppHost.startAndFollow(AcStart.class, AcSplash.class, 5000);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());

        // Adding the seasons before the retry lets the retried load succeed, so the main screen
        // opens and the splash finishes.
        copyOfSample(SEASONS);
        error.findViewById(R.id.btnRetry).performClick();
        final Activity[] main = new Activity[1];
        assertTrue(AppHost.runUntil(() -> (main[0] = AppHost.follow()) != null, 10000));
        assertTrue(main[0] instanceof AcMain);
        assertTrue(splash.isFinishing());

        // Clears the recorded dialogs so the wait below sees only the new splash's dialog.
        ShadowDialog.reset();
        AppHost.serveFeeds(copyOfSample(VERSION).getPath());
        // The seasons copied earlier stay in the folder, so they are deleted to make the load fail
        // again.
        new File(folder.getRoot(), SEASONS).delete();
        // Asked to follow until a splash, this returns the splash it started directly.
        final Activity second = AppHost.startAndFollow(AcSplash.class, AcSplash.class, 1000);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        // Cancelling the error dialog is expected to finish the splash.
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(AppHost.runUntil(second::isFinishing, 2000));
    }

    @Test
    public void anOlderVersionThanTheMinimumBlocksWithTheUpdateDialog() throws Exception {
        File feeds = copyOfSample(VERSION);
        File version = new File(feeds, VERSION);
        // Raises the minimum version in the copied document; the replace matches only the sample's
        // exact unspaced text and changes nothing otherwise.
        Files.write(version.toPath(), new String(Files.readAllBytes(version.toPath()), "UTF-8")
                .replace("\"minimum_version\":\"2.0.0\"", "\"minimum_version\":\"2.1.0\"").getBytes("UTF-8"));
        AppHost.serveFeeds(feeds.getPath());
        AppHost.startAndFollow(AcStart.class, AcSplash.class, 5000);
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 5000));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update dialog must carry this title and refuse cancelling, so it blocks the app.
        assertEquals("App update required", org.robolectric.Shadows.shadowOf(update).getTitle());
        assertTrue(!org.robolectric.Shadows.shadowOf(update).isCancelable());
    }

    @Test
    public void withoutAVersionAnswerTheStartGoesOnAndScreensStillOpen() throws Exception {
        // An empty folder serves neither a version document nor seasons.
        AppHost.serveFeeds(folder.getRoot().getPath());
        AppHost.startAndFollow(AcStart.class, AcSplash.class, 5000);
        assertTrue("the failed loads offer a retry", AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 10000));
        // Opens the privacy settings screen directly, then checks after half a second that it has
        // not finished.
        Activity settings = AppHost.start(AcSettings.class, AcSettings.create(GApp.instance, AcSettings.SCREEN_PRIVACY));
        AppHost.runUntil(() -> true, 500);
        assertTrue(!settings.isFinishing());
    }
}
