/*
 * Covers the video list and the two video players. The first test opens the Videos page from
 * AcMain and checks the rows and the thumbnail. It then starts BrightcoveVideoActivity from a
 * clicked row and follows the app's mute flag through pause, stop and restart. The other tests
 * check VideoList paging on parsed XML, check that AdVideoActivity plays its content URL when no
 * ad comes, and check that a tablet-layout VideoListAdapter refills its first row when rebuilt
 * with fewer videos. Feeds served by the first test are stopped after every test.
 */
package com.norvilio.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.VideoView;

import com.brightcove.player.model.CuePoint;
import com.brightcove.player.view.BrightcoveVideoView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.model.Video;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.GApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowVideoView;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Keeps only the adapter items that are Video instances, in adapter order, dropping any other
     * row items.
     */
    private static List<Video> videos(ListAdapter adapter) {
        List<Video> videos = new ArrayList<Video>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Video) {
                videos.add((Video) adapter.getItem(i));
            }
        }
        return videos;
    }

    @Test
    public void theVideosPageListsTheTeamsVideosNewestFirstAndOpensThePlayer() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Videos");
        assertEquals("Socceroos videos", AppHost.texts(main.findViewById(R.id.layoutFilter)).get(0));
        final PullToRefreshListView list = (PullToRefreshListView) main.getSupportFragmentManager()
                .findFragmentById(R.id.contentFragment).getView().findViewById(R.id.pullList);
        // The list's adapter is set only after the feed loads, so its arrival is polled for up to
        // 10000 ms.
        assertTrue(AppHost.runUntil(() -> list.getRefreshableView().getAdapter() != null, 10000));
        List<Video> rows = videos(list.getRefreshableView().getAdapter());
        assertEquals("the newest is the top item; the rest follow newest first", 2, rows.size());
        // Dates compare as numbers, and the top row must be strictly newer than the second.
        assertTrue(rows.get(0).getDate() > rows.get(1).getDate());
        // findViewById returns the first R.id.image found in the list's view tree, which is the
        // one the thumbnail check waits on.
        final ImageView thumbnail = (ImageView) list.getRefreshableView().findViewById(R.id.image);
        assertTrue("the sample's thumbnail, asked for at its size, shows", AppHost.runUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap() != null, 5000));

        // The flag is cleared first, so the muted checks below show the player setting it rather
        // than a leftover state.
        GApp.instance.setMuted(false);
        AppHost.clickText(list, "Press conference in Saitama");
        Intent play = shadowOf(main).getNextStartedActivity();
        // The clicked row's video id travels in the VIDEO_ID extra; in the sample feed, "v-2"
        // belongs to that title.
        assertEquals("v-2", play.getStringExtra(BrightcoveVideoActivity.VIDEO_ID));
        // setup takes the activity through create, start and resume, so playback can begin without
        // further calls.
        ActivityController<BrightcoveVideoActivity> player = Robolectric.buildActivity(BrightcoveVideoActivity.class, play).setup();
        final BrightcoveVideoView view = (BrightcoveVideoView) player.get().findViewById(R.id.brightcove_video_view);
        assertTrue(AppHost.runUntil(view::isPlaying, 5000));
        assertEquals("v-2", view.getVideos().get(0).getId());
        List<CuePoint> cues = view.getCuePoints();
        // Three cue points are set: one before the content, a mid-roll at 10000 ms and one after
        // the content.
        assertEquals(3, cues.size());
        assertEquals(CuePoint.PositionType.BEFORE, cues.get(0).getPositionType());
        assertEquals("a mid-roll at 10 s for a progressive video", 10000, cues.get(1).getPosition());
        assertEquals(CuePoint.PositionType.AFTER, cues.get(2).getPositionType());
        assertTrue("the radio is silent while the video plays", GApp.instance.isMuted());
        // Pausing and stopping the player unmutes the app again, and restart plus resume mutes it
        // once more.
        player.pause().stop();
        assertFalse(GApp.instance.isMuted());
        player.restart().resume();
        assertTrue("silent again when the user comes back to the video", GApp.instance.isMuted());
        player.pause().stop();

        // When the app was already muted before the video, leaving the video keeps it muted.
        GApp.instance.setMuted(true);
        Robolectric.buildActivity(BrightcoveVideoActivity.class, play).setup().pause().stop();
        assertTrue("a stopped or closed radio stays silent after the video", GApp.instance.isMuted());
    }

    @Test
    public void aVideoPageAppendsTheOlderPageAndOffersAnotherOnlyWhenFull() throws Exception {
        // Builds a full page of 20 videos; only a full page leads isNextPageAvailable to offer
        // another.
        StringBuilder page = new StringBuilder("<videos>");
        for (int i = 0; i < 20; i++) {
            page.append("<video id=\"p").append(i).append("\" duration=\"60\"/>");
        }
        VideoList first = new Persister().read(VideoList.class, page + "</videos>");
        // update takes over the filter "1000" from a fresh VideoList, whose cache key carries page
        // 1.
        first.update(new VideoList(null, "1000"));
        assertTrue(first.isNextPageAvailable());
        // increasePage moves the first list to page 2 before the older page is merged with it.
        first.increasePage();
        VideoList second = new Persister().read(VideoList.class, "<videos><video id=\"old\" duration=\"60\"/></videos>");
        // The one-video older page takes the page, filter and earlier items from the first list:
        // 20 plus 1 gives 21. Since 1 video is less than a full page, no further page is offered.
        second.update(first);
        assertEquals(2, second.getPage());
        assertEquals(21, second.getCount());
        assertFalse(second.isNextPageAvailable());
        // The page number sits between underscores in the cache key, so the page-2 key equals the
        // page-1 key with _1_ replaced by _2_.
        assertEquals("the next page keeps the filter", new VideoList(null, "1000").getCacheKey().replace("_1_", "_2_"), second.getCacheKey());
    }

    @Test
    public void theAdVideoScreenPlaysTheContentWhenNoAdComes() throws Exception {
        // The intent carries the content URL, a title and an ad-partner URL under the extra keys
        // the screen reads.
        Intent intent = new Intent().putExtra(AdVideoActivity.BUNDLE_URL, "http://media.feeds.example/videos/v-1.mp4")
                .putExtra(AdVideoActivity.VIDEO_TITLE, "Match highlights").putExtra("LR_PARTNERS", "http://ads.feeds.example/vast");
        Activity screen = Robolectric.buildActivity(AdVideoActivity.class, intent).setup().get();
        final ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.sample2_videoView));
        // Polls for up to 2000 ms until the screen has given the VideoView a URI, which must be
        // the content URL.
        assertTrue(AppHost.runUntil(() -> video.getVideoURIString() != null, 2000));
        assertEquals("http://media.feeds.example/videos/v-1.mp4", video.getVideoURIString());
        // The prepared listener is invoked directly, and the screen answers by starting the video.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void aTabletListBuiltAgainWithFewerVideosEmptiesItsHeaderRows() throws Exception {
        // %1$s is the id, reused in the title; %2$s is a single-digit day, giving dates on days 1
        // to 8 of one month.
        String video = "<video id=\"%1$s\" title=\"Title %1$s\" duration=\"60\" publishedTime=\"2017-08-0%2$sT08:00:00+1000\"/>";
        StringBuilder six = new StringBuilder("<videos>");
        for (int day = 1; day <= 6; day++) {
            six.append(String.format(video, "a" + day, day));
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoListAdapter adapter = new VideoListAdapter(activity);
        adapter.buildData(new Persister().read(VideoList.class, six + "</videos>"));
        android.widget.ListView parent = new android.widget.ListView(activity);
        // On this layout, row 0 holds more than one video; with six videos it includes Title a5.
        assertTrue(AppHost.texts(adapter.getView(0, null, parent)).contains("Title a5"));
        // Rebuilding with two videos must replace every entry of row 0, so no title from the first
        // build stays there.
        adapter.buildData(new Persister().read(VideoList.class, "<videos>" + String.format(video, "b7", 7) + String.format(video, "b8", 8) + "</videos>"));
        List<String> header = AppHost.texts(adapter.getView(0, null, parent));
        assertTrue(header.toString(), header.contains("Title b8") && !header.contains("Title a5"));
    }
}
