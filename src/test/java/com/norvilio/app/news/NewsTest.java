/*
 * Exercises the news list of the main screen and the article screen against feeds served by
 * AppHost, plus the ArticleList paging rules and the article row holder on their own. List tests
 * write generated RSS pages into a feed folder, start AcMain and wait for the pull-to-refresh list
 * to fill. Paging is driven by selecting the last row, refresh by a synthetic finger drag. The
 * article tests load sample feeds and follow a tapped headline into AcArticle, its web body, its
 * gallery slides and its video player.
 */
package com.norvilio.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcArticle;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.video.BrightcoveVideoActivity;
import com.norvilio.core.GApp;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * The %d is the page number and the page size is 20, so a full page is 20 items.
     */
    private static final String ARTICLES = "http://feeds.example/articles/socceroos?_fmt=xml&_lcl=en&_rt=c&_pgSz=20&_pgNm=%d&_fld=tsr,hl,spu,ctg,bd,pt,uuid,img";

    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Builds count items numbered from first, each with its own guid, title, body and an August
     * date whose day is 1 + (40 - i) % 28: item 1 gets day 12, item 11 day 2, item 12 day 1, and
     * item 13 wraps to day 28; the day stays between 1 and 28 only while i is at most 40.
     */
    private static String rss(int first, int count) {
        StringBuilder items = new StringBuilder();
        for (int i = first; i < first + count; i++) {
            items.append(String.format("<item guid=\"n-%d\"><title>News %d</title><body>Body %d</body>"
                    + "<pubDate>Mon, %02d Aug 2017 10:00:00 +1000</pubDate></item>", i, i, i, 1 + (40 - i) % 28));
        }
        return "<rss><channel>" + items + "</channel></rss>";
    }

    /**
     * Counts only Article entries, since the adapter's getCount also includes rows of other types,
     * as the 21 articles in 22 rows below show.
     */
    private static int articles(ListAdapter adapter) {
        int count = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            count += adapter.getItem(i) instanceof Article ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theNewsPageLoadsTheNextPageAtTheEndAndReloadsOnPull() throws Exception {
        File feeds = AppHost.feedFolder(temporary.getRoot());
        AppHost.putFeed(feeds, String.format(ARTICLES, 1), rss(1, 20));
        AppHost.putFeed(feeds, String.format(ARTICLES, 2), rss(21, 2));
        AppHost.serveFeeds(feeds.getPath());
        Activity main = AppHost.start(AcMain.class, new Intent());
        final PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.pullList);
        assertTrue(AppHost.runUntil(() -> pull.getRefreshableView().getAdapter() != null, 10000));
        final ListAdapter adapter = pull.getRefreshableView().getAdapter();
        assertEquals("the top item and the rows below it", 19, articles(adapter));

        // Selecting the last row reaches the end of the list, which asks for page 2 with its two
        // items, bringing the articles to 21 and the rows to 22.
        pull.getRefreshableView().setSelection(adapter.getCount() - 1);
        assertTrue(AppHost.runUntil(() -> articles(adapter) == 21, 10000));
        assertEquals(adapter.getCount(), 22);

        pull.getRefreshableView().setSelection(0);
        // A brief run lets the list settle at the top before the drag begins.
        AppHost.runUntil(() -> true, 100);
        // a finger's pull: many small moves down from the top of the list, then the release
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // 100 moves of 2 each carry the finger from 22 down to 220, a pull of about 200.
        for (int y = 22; y <= 220; y += 2) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 230, MotionEvent.ACTION_UP, 100, 220, 0));
        assertTrue("the pull refreshes", pull.isRefreshing());
        // While refreshing, the second text in the list is the header's last-updated label.
        assertTrue(AppHost.texts(pull).toString(), AppHost.texts(pull).get(1).startsWith("Last updated "));
        assertTrue(AppHost.runUntil(() -> !pull.isRefreshing(), 10000));
    }

    @Test
    public void anEmptyFeedShowsTheHintAndALostConnectionTheErrorText() throws Exception {
        File feeds = AppHost.feedFolder(temporary.getRoot());
        AppHost.putFeed(feeds, String.format(ARTICLES, 1), rss(1, 0));
        AppHost.serveFeeds(feeds.getPath());
        Activity main = AppHost.start(AcMain.class, new Intent());
        final TextView hint = (TextView) main.findViewById(R.id.txtEmptyHint);
        assertTrue(AppHost.runUntil(() -> hint.isShown(), 10000));
        assertEquals("No news", hint.getText().toString());

        // With the feeds stopped the refresh request cannot be answered, and the hint must switch
        // to the connection error text.
        AppHost.stopFeeds();
        Thread.sleep(1100);
        ((PullToRefreshListView) main.findViewById(R.id.pullList)).setRefreshing();
        assertTrue(AppHost.runUntil(() -> hint.getText().toString().startsWith("An internet connection is required"), 10000));
    }

    @Test
    public void aNewPageDropsArticlesAlreadyShownAndOffersAnotherOnlyWhenFull() throws Exception {
        // ArticleList parses from the channel element, so the rss wrapper is stripped; updating
        // against an empty list keeps all 20 items, and a full page of 20 allows another.
        ArticleList first = new Persister().read(ArticleList.class, rss(1, 20).replace("<rss>", "").replace("</rss>", ""));
        first.update(new ArticleList());
        assertTrue(first.isNextPageAvailable());
        first.increasePage();

        // Items 19 to 38 overlap the first page on 19 and 20, leaving 18 new ones on top of the
        // earlier 20, and 18 is under the page size.
        ArticleList second = new Persister().read(ArticleList.class, rss(19, 20).replace("<rss>", "").replace("</rss>", ""));
        second.update(first);
        assertEquals(2, second.getPage());
        assertEquals("the two repeated articles are dropped", 38, second.getCount());
        assertFalse("18 new articles are fewer than a page", second.isNextPageAvailable());
    }

    @Test
    public void aRowEmptiedForAWhileShowsItsArticleAgain() throws Exception {
        Article article = new Persister().read(ArticleList.class, rss(1, 1).replace("<rss>", "").replace("</rss>", "")).getFirstArticle();
        View row = LayoutInflater.from(GApp.instance).inflate(R.layout.article_list_item, null);
        ArticleListViewHolder holder = new ArticleListViewHolder(GApp.instance, row);
        // Binding null between two binds of the same article must not leave the row hidden.
        holder.bind(article, ImageLoader.getInstance(), null);
        holder.bind(null, ImageLoader.getInstance(), null);
        holder.bind(article, ImageLoader.getInstance(), null);
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void anArticleThatFailsToLoadShowsNoContent() throws Exception {
        // An empty feed folder is served, so the article screen's fetch for guid "gone" gets
        // nothing back.
        AppHost.serveFeeds(AppHost.feedFolder(temporary.getRoot()).getPath());
        Article listed = new Persister().read(ArticleList.class, "<channel><item guid=\"gone\"><title>Gone</title></item></channel>").getFirstArticle();
        assertEquals("no video, no duration", "", listed.getFormattedDuration());
        final Activity screen = AppHost.start(AcArticle.class, AcArticle.create(AppHost.start(AcMain.class, new Intent()), listed));
        // Once the progress bar is gone the load has ended, and the content view stays invisible
        // instead of showing an empty body.
        assertTrue(AppHost.runUntil(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.contentView).getVisibility());
    }

    @Test
    public void anArticleLoadsInFullAndOpensItsGalleryAndItsVideo() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final Activity main = AppHost.start(AcMain.class, new Intent());
        assertTrue(AppHost.runUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "Mooy ready for Saitama") != null, 10000));
        assertEquals("the newest article, of September, is on top", "Socceroos name squad for Japan qualifier", AppHost.texts(main.findViewById(R.id.pullList)).get(0));
        AppHost.clickText(main.getWindow().getDecorView(), "Mooy ready for Saitama");
        final Activity article = AppHost.follow();
        assertTrue(article instanceof AcArticle);

        final WebView web = (WebView) article.findViewById(R.id.webContent);
        assertTrue(AppHost.runUntil(() -> shadowOf(web).getLastLoadData() != null, 10000));
        // The shadow WebView records the data last passed to it; the body was handed over
        // Base64-encoded, so it is decoded to UTF-8 text before checking.
        String body = new String(Base64.decode(shadowOf(web).getLastLoadData().data, Base64.DEFAULT), "UTF-8");
        assertTrue(body, body.contains("ready for the qualifier in Saitama"));
        ViewPager gallery = (ViewPager) article.findViewById(R.id.pager);
        assertEquals(2, gallery.getAdapter().getCount());
        assertNotNull("the white captions have a page behind them", ((View) gallery.findViewById(R.id.galleryImageText).getParent()).getBackground());

        // A down and up two apart count as a tap on the gallery, which starts the slide screen;
        // that started intent is replayed into a Robolectric-built ScreenSlideActivity.
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        gallery.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 12, 12, 0));
        ActivityController<ScreenSlideActivity> gallerySlides = Robolectric.buildActivity(ScreenSlideActivity.class,
                shadowOf(article).getNextStartedActivity()).setup();
        Activity slides = gallerySlides.get();
        ViewPager pager = (ViewPager) slides.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        AppHost.runUntil(() -> true, 200);
        // On the last of two slides only the left arrow is visible.
        assertEquals(View.VISIBLE, slides.findViewById(R.id.leftImageView).getVisibility());
        assertEquals(View.INVISIBLE, slides.findViewById(R.id.rightImageView).getVisibility());
        // Recreating the activity rebuilds its pages from saved state, and the caption counter
        // must still appear afterwards.
        gallerySlides.recreate();
        AppHost.runUntil(() -> true, 200);
        assertTrue("pages rebuilt by the system keep their image and caption", AppHost.texts(gallerySlides.get().getWindow().getDecorView()).contains("1 of 2"));

        article.getActionBar().getCustomView().findViewById(R.id.btnBack).performClick();
        assertTrue(article.isFinishing());

        ListAdapter news = ((PullToRefreshListView) main.findViewById(R.id.pullList)).getRefreshableView().getAdapter();
        Article withVideo = null;
        // The loop keeps the last article whose video id is v-1, and the article screen is opened
        // directly from it.
        for (int i = 0; i < news.getCount(); i++) {
            if (news.getItem(i) instanceof Article && "v-1".equals(((Article) news.getItem(i)).getVideoId())) {
                withVideo = (Article) news.getItem(i);
            }
        }
        final Activity video = AppHost.start(AcArticle.class, AcArticle.create(main, withVideo));
        AppHost.runUntil(() -> true, 500);
        // Tapping the article's image starts the video player with the article's video id in the
        // video_id extra.
        video.findViewById(R.id.image).performClick();
        Intent play = shadowOf(video).getNextStartedActivity();
        assertEquals(BrightcoveVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v-1", play.getStringExtra("video_id"));
    }
}
