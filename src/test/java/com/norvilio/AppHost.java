package com.norvilio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrinex.core.load.robospice.service.XmlSpiceService;
import com.fenrinex.core.opta.model.CompetitionList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simpleframework.xml.core.Persister;

import feeds.FeedServer;

/**
 * Does the host's part for the app under Robolectric: serves a feed folder through the stand-in,
 * binds the spice service, starts and follows activities, and runs the main looper while loads run.
 */
public final class AppHost {

    public static final String SAMPLE_FEEDS = "stubs/feeds/sample";
    private static FeedServer feeds;

    private AppHost() {
    }

    public static void serveFeeds(String folder) throws IOException {
        if (feeds != null) {
            feeds.stop();
        }
        feeds = new FeedServer(new File(folder));
        // Listens on the port named by the http.proxyPort property, so requests sent through that
        // proxy reach the feed folder, where files are keyed by host, path and query.
        feeds.start(Integer.getInteger("http.proxyPort"));
        Application app = RuntimeEnvironment.getApplication();
        // as on a device, unbinding a service does not report it disconnected; set before setupService
        // idles the looper, which may run an unbind still queued
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Creates and starts the service; bindService calls for it then get this instance's
        // binder.
        XmlSpiceService service = Robolectric.setupService(XmlSpiceService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XmlSpiceService.class), service.onBind(new Intent()));
    }

    public static void stopFeeds() {
        if (feeds != null) {
            feeds.stop();
            feeds = null;
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, created and resumed, or null when it started none. */
    public static Activity follow() {
        // Each started intent is taken off the list here, so every activity is followed only once.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent without a component names no activity class and is not followed.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock included, until the condition holds or the time is up. */
    public static boolean runUntil(Callable<Boolean> condition, long millis) throws Exception {
        // Bounded by wall-clock time; each pass also moves the looper's clock on by 50 ms, so
        // delayed posts fire.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return true;
            }
            // Gives background threads, such as network loads, time to deliver before the next
            // pass.
            Thread.sleep(10);
        }
        return false;
    }

    /** Stores the sample's competitions, as the splash does when it loads them. */
    public static void storeCompetitions() throws Exception {
        // The file name holds the query string, as the feed folder keys documents by full URL.
        new Persister().read(CompetitionList.class, new File(SAMPLE_FEEDS, "feeds.example/soccer/get_seasons?authorized=yes"));
    }

    /** A feed folder for a test, holding the sample's version document that every screen asks for. */
    public static File feedFolder(File folder) throws IOException {
        File version = new File(folder, "feeds.example/app/version.json");
        // The parent folders may not exist yet; copying twice is allowed, as an existing file is
        // replaced.
        version.getParentFile().mkdirs();
        Files.copy(new File(SAMPLE_FEEDS, "feeds.example/app/version.json").toPath(), version.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return folder;
    }

    /**
     * A copy of the sample folder in which the team's matches between the two times (from now, in
     * milliseconds) are the given sample document, as the feed asks for them by date.
     */
    public static File sampleWithTeamMatches(File folder, long from, long to, String document) throws IOException {
        FileUtils.copyDirectory(new File(SAMPLE_FEEDS), folder);
        // Dates are formatted in the default time zone with English digits; with from = -86400000
        // and to = 0, start_date is yesterday and end_date today.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // The team id is always 1000, and the document is read from the copied folder, so its path
        // is relative to the sample.
        FileUtils.copyFile(new File(folder, document), new File(folder, "feeds.example/soccer/get_matches?id=1000&type=team&start_date="
                + day.format(new Date(now + from)) + "&end_date=" + day.format(new Date(now + to))));
        return folder;
    }

    /** Writes a feed document where the stand-in serves it for the URL. */
    public static void putFeed(File folder, String url, String body) throws IOException {
        File file = new File(folder, url.replaceFirst("^http://", ""));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes("UTF-8"));
    }

    /** Clicks the nearest clickable view holding the text. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        // The text may sit in a view without a listener, so the search climbs its parents to the
        // first one that has a listener.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        // This is also the failure when no view shows the text at all.
        if (view == null) {
            throw new AssertionError("nothing clickable shows " + text);
        }
        view.performClick();
    }

    /** Clicks the first row of the list holding the view that shows the text, whose own view shows rowText. */
    public static void clickRow(View root, String text, String rowText) {
        View view = findText(root, text);
        // Climbs from the matched view to the list that holds it.
        while (!(view instanceof ListView)) {
            view = (View) view.getParent();
        }
        ListView list = (ListView) view;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is made fresh by the adapter, detached from the list, and only the first
            // row that matches is clicked.
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, rowText) != null) {
                clickText(row, rowText);
                return;
            }
        }
        throw new AssertionError("no row shows " + rowText);
    }

    public static TextView findText(View view, String text) {
        // contentEquals compares the characters only, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order; the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the menu popup of the main screen and chooses the page of that name. */
    public static void openPage(Activity main, String name) throws Exception {
        choose(main.getActionBar().getCustomView().findViewById(R.id.btnMenu), name);
    }

    /** Clicks the button that opens a popup list, then the item of that name. */
    public static void choose(View button, String name) throws Exception {
        button.performClick();
        // A single pass of the looper, 50 ms of its clock, so the popup the click posts is shown.
        runUntil(() -> true, 100);
        List<View> roots = windowRoots();
        // The last root is taken as the newest window, the popup, whose list has id R.id.list.
        ListView list = (ListView) roots.get(roots.size() - 1).findViewById(R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (findText(row, name) != null) {
                row.performClick();
                runUntil(() -> true, 200);
                return;
            }
        }
        throw new AssertionError("no popup item " + name);
    }

    /** The root views of the windows shown now, popups included, newest last. */
    public static List<View> windowRoots() {
        List<View> roots = new ArrayList<View>();
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            roots.add(WindowManagerGlobal.getInstance().getRootView(name));
        }
        return roots;
    }

    /** The runner of an activity: starts it, then follows the activities it opens until one settles. */
    public static Activity startAndFollow(Class<? extends Activity> type, Class<? extends Activity> until, long millis) throws Exception {
        // An array so the lambda below can replace the current activity.
        final Activity[] current = {start(type, new Intent())};
        runUntil(() -> {
            Activity next = follow();
            if (next != null) {
                current[0] = next;
            }
            // When time runs out, the last activity reached is returned even when it is not of the
            // awaited type.
            return until.isInstance(current[0]);
        }, millis);
        return current[0];
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not visible is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(View view, File file) throws IOException {
        // A view that has not been laid out has size 0, and a bitmap needs at least 1 by 1.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
