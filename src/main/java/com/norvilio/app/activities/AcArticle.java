/*
 * Shows one article in a hosted fragment, under a custom action bar with a back button and a share
 * popup, plus a panel for the app-wide radio and a banner ad. The article arrives as a
 * Serializable extra built by create, is handed to the fragment in onCreate, and is read back from
 * the fragment when a share option is picked. Radio state (muted flag, playing flag, station name,
 * media player) lives in GApp, so these controls only change and reflect that shared state, and
 * onResume re-syncs the panel each time the screen comes back to the front.
 */
package com.norvilio.app.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.adapters.ListPopupAdapter;
import com.norvilio.app.adapters.ShareArticleAdapter;
import com.norvilio.app.model.Article;
import com.norvilio.app.news.ArticleFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.share.Share;
import com.norvilio.core.ui.ListPopup;
import com.norvilio.core.utils.StringUtil;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * The text limits, prepareTextToShare and the lower-level share overloads used below are not
 * declared here, so they come from ShareActivity.
 */
public class AcArticle extends ShareActivity {

    /**
     * Extra key under which createBundle stores the Article and onCreate reads it back.
     */
    public final static String BUNDLE_ARTICLE = "article";
    private static final String AGE = "AGE";
    private final static String TAG = AcArticle.class.getSimpleName();
    private static final String AGE_VAL = "12";

    /**
     * Root of the inflated layout; the radio views are looked up inside it.
     */
    private ViewGroup rootView;
    /**
     * Arrow in the action bar that is visible only while the share popup is open.
     */
    private View shareArrow;
    private ListPopup sharePopup;

    private RelativeLayout radioPlayerLayout;
    private TextView radioNameTextView;
    private ImageButton radioPlayStopButton;
    private ImageButton radioPlayerCloseButton;
    /**
     * Renders the article; the share handlers take the article from it rather than from the
     * intent.
     */
    private ArticleFragment frArticle;

    private static Bundle createBundle(Article article) {
        Bundle result = new Bundle();
        result.putSerializable(BUNDLE_ARTICLE, article);

        return result;
    }

    /**
     * Picks AcArticleLarge on tablets, otherwise this class. A null article adds no extras, so the
     * fragment receives null and no page event is tracked.
     */
    public static Intent create(Activity parent, Article article) {

        Intent intent = new Intent(parent, GApp.instance.isTablet() ? AcArticleLarge.class : AcArticle.class);
        if (article != null) {
            intent.putExtras(createBundle(article));
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.i(TAG, "onCreate");

        setContentView(R.layout.ac_article);

        rootView = (ViewGroup) findViewById(R.id.rootView);

        // getActionBar is used without a null check, so the activity theme must provide an action
        // bar.
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // The custom view takes the place of the title and home icon hidden above.
        View customActionBar = getLayoutInflater().inflate(R.layout.custom_article_action_bar, null);
        View backButton = customActionBar.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageButton shareButton = (ImageButton)customActionBar.findViewById(R.id.btnShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The selection is reset to -1 on every press, before the popup is shown or
                // hidden.
                sharePopup.setSelectedItem(-1);
                if (sharePopup.isShowing()) {
                    sharePopup.hide();
                }
                else {
                    sharePopup.show(view);
                }

                // Refreshes the arrow after the toggle; closes that happen elsewhere are handled
                // by the dismiss listener below.
                updateActionBarArrowVisibility();
            }
        });

        shareArrow = customActionBar.findViewById(R.id.ivShareArrow);

        actionBar.setCustomView(customActionBar);

        ShareArticleAdapter articleAdapter = new ShareArticleAdapter(this);
        // Runs when a share row is chosen: it closes the popup first, then shares whatever article
        // the fragment currently holds.
        articleAdapter.setListener(new ListPopupAdapter.Listener() {
            @Override
            public boolean changedItem(int id, String argument) {

                sharePopup.hide();

                // Any other id is consumed with no share.
                if (id == ShareArticleAdapter.ITEM_FACEBOOK) {
                    shareByFacebook(frArticle.getArticle());
                }
                else if (id == ShareArticleAdapter.ITEM_TWITTER) {
                    shareByTwitter(frArticle.getArticle());
                }
                else if (id == ShareArticleAdapter.ITEM_EMAIL) {
                    shareByEmail(frArticle.getArticle());
                }
                return true;
            }
        });

        // Created after the listeners above refer to it. This works because they only read the
        // field when clicked, which happens after onCreate has finished.
        sharePopup = new ListPopup(this, articleAdapter, true);
        // Keeps the arrow in step however the popup closes, including the hide() call in the item
        // listener.
        sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                updateActionBarArrowVisibility();
            }
        });

        radioPlayerLayout = (RelativeLayout) rootView.findViewById(R.id.radioPlayerLayout);
        // Hidden until onResume checks whether the radio is playing.
        radioPlayerLayout.setVisibility(View.GONE);

        radioPlayStopButton = (ImageButton) rootView.findViewById(R.id.radioPlayStopButton);
        // Play/stop changes only the shared player's volume and GApp's muted flag. The stream
        // keeps running underneath, so any radio screen opened later shows the same muted state.
        radioPlayStopButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If player volume currently is muted - let's turn not-mute and show "stop" button
                if(GApp.instance.isMuted() == true) {
                    GApp.instance.getMediaPlayer().setVolume(1.0f, 1.0f);
                    GApp.instance.setMuted(false);
                    // Update stop button icon
                    radioPlayStopButton.setImageResource(R.drawable.radio_stop_button);
                } else {
                    GApp.instance.getMediaPlayer().setVolume(0.0f, 0.0f);
                    GApp.instance.setMuted(true);
                    // Update play button icon
                    radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
                }

            }

        });

        radioPlayerCloseButton = (ImageButton) rootView.findViewById(R.id.radioPlayerCloseButton);
        radioPlayerCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Closing mutes, releases the player and clears the playing flag; onResume in any
                // radio screen then keeps the panel hidden.
                radioPlayerLayout.setVisibility(View.GONE);
                GApp.instance.getMediaPlayer().setVolume(0.0f, 0.0f);
                GApp.instance.setMuted(true);
                GApp.instance.setRadioPlaying(false);
                GApp.instance.releaseMediaPlayer();
                // Update radio play button icon
                radioPlayStopButton.setImageResource(R.drawable.radio_play_button);
            }

        });

        radioNameTextView = (TextView) rootView.findViewById(R.id.radioNameTextView);

        // Extras are absent when create was given a null article.
        Article article = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            article = (Article) extras.getSerializable(BUNDLE_ARTICLE);
        }

        // Must run after setContentView, since the fragment is looked up by its layout id.
        frArticle = (ArticleFragment) getSupportFragmentManager().findFragmentById(R.id.articleFragment);
        frArticle.setData(article);

        // Tracking needs both the id and the title, so it is skipped when no article was passed.
        if (article != null)
            TrackingHelper.trackPageEvent("article", article.getId(), article.getTitle());

        // Google Ad initialization and request
        PublisherAdView mPublisherAdView = (PublisherAdView) findViewById(R.id.publisherAdView);
        // The request is targeted with a "site" key whose value comes from the dfp_sitename string
        // resource.
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addCustomTargeting("site", getString(R.string.dfp_sitename))
                .build();
        mPublisherAdView.loadAd(adRequest);

    }

    /**
     * Builds the tweet from the title with HTML stripped by Html.fromHtml, shortened by
     * prepareTextToShare to the room left after the link, then a space, a newline and the link.
     * For example, a 23-character link leaves TWITTER_TEXT_LIMIT minus 23 characters for the
     * title. The article's full image URL is sent along.
     */
    private void shareByTwitter(Article article) {

        if (article != null) {

            String title = StringUtil.isNullOrEmpty(article.getTitle()) ? "" : Html.fromHtml(article.getTitle()).toString();
            String link = article.getArticleExternalUrl();
            int maxWordsLen = TWITTER_TEXT_LIMIT - link.length();

            String text = prepareTextToShare(title, maxWordsLen);
            text += " \n";
            text += link;

            shareByTwitter(text, article.getImage().getFullUrl());
        }

    }

    /**
     * Sends the plain-text title, the body text shortened to FACEBOOK_TEXT_LIMIT, the article's
     * external link and its full image URL.
     */
    private void shareByFacebook(Article article) {
        if (article != null) {

            String title = StringUtil.isNullOrEmpty(article.getTitle()) ? "" : Html.fromHtml(article.getTitle()).toString();
            String description = StringUtil.isNullOrEmpty(article.getText()) ? "" : Html.fromHtml(article.getText()).toString();
            description = prepareTextToShare(description, FACEBOOK_TEXT_LIMIT);
            String link = article.getArticleExternalUrl();
            String pictureLink = article.getImage().getFullUrl();

            shareByFacebook(title, description, link, pictureLink);
        }
    }

    /**
     * Passes null, the plain-text title, and a body made of the text shortened to
     * EMAIL_TEXT_LIMIT, a blank line and the external link.
     */
    private void shareByEmail(Article article) {

        if (article != null) {

            String title = StringUtil.isNullOrEmpty(article.getTitle()) ? "" : Html.fromHtml(article.getTitle()).toString();
            String description = StringUtil.isNullOrEmpty(article.getText()) ? "" : Html.fromHtml(article.getText()).toString();
            description = prepareTextToShare(description, EMAIL_TEXT_LIMIT);
            String link = article.getArticleExternalUrl();

            Share.createEmail(this, null, title, description + "\n\n" + link);

        }
    }

    /**
     * INVISIBLE rather than GONE keeps the arrow's space, so the action bar layout does not shift
     * when it toggles.
     */
    protected void updateActionBarArrowVisibility() {
        shareArrow.setVisibility(sharePopup.isShowing() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Runs on every return to the front, so closing or muting the radio on another screen shows up
     * here. The icon reads play when muted and stop when audible.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Check if radio already playing (e.g from previous activity) - keep radio UI panel shown
        if(GApp.instance.isRadioPlaying() == true) {
            // Update radio name
            radioNameTextView.setText(GApp.instance.getRadioName());
            // Update radio play button icon
            radioPlayStopButton.setImageResource(GApp.instance.isMuted() ? R.drawable.radio_play_button : R.drawable.radio_stop_button);
            // Show radio UI panel
            radioPlayerLayout.setVisibility(View.VISIBLE);
        } else {
            radioPlayerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
