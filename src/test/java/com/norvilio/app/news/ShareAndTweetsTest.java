/*
 * Checks the article share menu and the tweets page against the sample feeds. The sharing test
 * picks article a-3 from the loaded news list, opens it in AcArticle and picks items from the
 * share button's chooser. The shadow package manager decides which share targets exist, so each
 * target is registered just before the item that needs it. The tweets test opens the Twitter page
 * from the main screen's menu and pages by selecting the last row.
 */
package com.norvilio.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norvilio.AppHost;
import com.norvilio.R;
import com.norvilio.app.activities.AcArticle;
import com.norvilio.app.activities.AcMain;
import com.norvilio.app.model.Article;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import twitter4j.Status;

@RunWith(RobolectricTestRunner.class)
public class ShareAndTweetsTest {

    @After
    public void stopFeeds() {
        AppHost.stopFeeds();
    }

    /**
     * Registers a fake activity answering ACTION_SEND with the given MIME type; its package is the
     * name up to the last dot, so a name like a.b.C gives package a.b.
     */
    private static void installSharer(Activity activity, String type, String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = name;
        info.activityInfo.packageName = name.substring(0, name.lastIndexOf('.'));
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
    }

    @Test
    public void eachShareItemSendsTheArticleThroughItsIntent() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final Activity main = AppHost.start(AcMain.class, new Intent());
        final PullToRefreshListView news = (PullToRefreshListView) main.findViewById(R.id.pullList);
        assertTrue(AppHost.runUntil(() -> news.getRefreshableView().getAdapter() != null, 10000));
        ListAdapter adapter = news.getRefreshableView().getAdapter();
        Article article = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // The loop keeps the last article with id a-3; if none matches, null is passed on to
            // AcArticle.create.
            if (adapter.getItem(i) instanceof Article && ((Article) adapter.getItem(i)).getId().equals("a-3")) {
                article = (Article) adapter.getItem(i);
            }
        }
        Activity screen = AppHost.start(AcArticle.class, AcArticle.create(main, article));
        View share = screen.getActionBar().getCustomView().findViewById(R.id.btnShare);

        // Before any matching sharer is registered, choosing the item shows an alert dialog and
        // starts nothing.
        AppHost.choose(share, "Twitter");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        installSharer(screen, "image/*", "com.twitter.android.composer.ComposerActivity");
        AppHost.choose(share, "Twitter");
        Intent tweet = shadowOf(screen).getNextStartedActivity();
        // The tweet text is the title, a space, a newline and the article's web link.
        assertEquals("Tickets on sale for Thailand match \nhttp://www.feeds.example/news/a-3", tweet.getStringExtra(Intent.EXTRA_TEXT));

        installSharer(screen, "text/plain", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        AppHost.choose(share, "Facebook");
        // The second target gets only the link as its text.
        assertEquals("http://www.feeds.example/news/a-3", shadowOf(screen).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        AppHost.choose(share, "Email");
        // Email goes through a chooser: the started intent wraps the real ACTION_SENDTO intent in
        // EXTRA_INTENT, whose subject is the title and whose text is the body, a blank line and
        // the link.
        Intent email = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("Tickets on sale for Thailand match", email.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Tickets are on sale now.") && text.endsWith("\n\nhttp://www.feeds.example/news/a-3"));
    }

    @Test
    public void theTweetsPageListsTheTimelineAndPagesToOlderTweets() throws Exception {
        AppHost.serveFeeds(AppHost.SAMPLE_FEEDS);
        final AcMain main = AppHost.start(AcMain.class, new Intent());
        AppHost.openPage(main, "Twitter");
        assertTrue(AppHost.runUntil(() -> AppHost.findText(main.getWindow().getDecorView(), "Training in Saitama this evening") != null, 10000));
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).contains("@Socceroos"));

        View tweets = main.getSupportFragmentManager().findFragmentById(R.id.contentFragment).getView().findViewById(R.id.pullList);
        final ListAdapter adapter = ((PullToRefreshListView) tweets).getRefreshableView().getAdapter();
        ((PullToRefreshListView) tweets).getRefreshableView().setSelection(adapter.getCount() - 1);
        assertTrue(AppHost.runUntil(() -> adapter.getCount() > 4 && adapter.getItem(4) instanceof Status
                && ((Status) adapter.getItem(4)).getText().equals("Thanks for your support"), 10000));
    }
}
