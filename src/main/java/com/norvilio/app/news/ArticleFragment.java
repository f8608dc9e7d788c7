/*
 * Shows one news article: its title, formatted date, HTML body in a WebView, a header image and,
 * depending on the article type, either a video header that plays on tap or a swipeable image
 * gallery. load renders the article given to setData directly when it already has text, and
 * otherwise asks the manager for the full article; loadCompleted hands a FullArticle result on.
 * Both paths end in processMediaLoaded, which hides the spinner, replaces the held article and
 * fills the views bound in onCreateView. Rendering therefore needs onCreateView to have run first.
 */
package com.norvilio.app.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.adapters.ScreenSlidePagerAdapter;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleLink;
import com.norvilio.app.model.FullArticle;
import com.norvilio.app.video.BrightcoveVideoActivity;
import com.norvilio.core.GApp;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.utils.StringUtil;
import com.norvilio.core.utils.UIUtils;
import com.fenrinex.core.load.model.LoadCommand;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class ArticleFragment extends DataDrivenFragment implements View.OnClickListener{

    /**
     * Starts as the article passed to setData and is replaced by the rendered article, which
     * playVideo later reads.
     */
    private Article article;

    private View content;
    private ImageView image;
    private ProgressBar progressBar;
    private TextView txtTitle;
    private TextView txtDate;
    private TextView txtTeaser;
    private TextView txtContent;
    private WebView webContent;
    private View videoContainerView;
    private TextView videoTitle;
    private TextView videoDate;

    private ViewPager mPager;
    private ScreenSlidePagerAdapter mPagerAdapter;
    private View galleryContainerView;
    private ImageView leftImageView;
    private ImageView rightImageView;

    /**
     * Measured pixel size of the header image, written onto the article image before its full URL
     * is requested.
     */
    private int imageWidth;
    private int imageHeight;

    /**
     * Built in onCreateView from a string resource and the app locale; processMediaLoaded uses it
     * to format the article date.
     */
    private SimpleDateFormat SMART_DATE_FORMAT;

    public void setData(Article article) {
        this.article = article;
    }

    public Article getArticle() {
        return article;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_article, null);
        initView();

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        content = view.findViewById(R.id.contentView);
        image = (ImageView) view.findViewById(R.id.image);
        txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtDate = (TextView) view.findViewById(R.id.txtDate);
        txtContent = (TextView) view.findViewById(R.id.txtContent);
        txtTeaser = (TextView) view.findViewById(R.id.txtTeaser);
        webContent = (WebView) view.findViewById(R.id.webContent);
        videoContainerView = view.findViewById(R.id.videoContainerView);
        videoTitle = (TextView) view.findViewById(R.id.videoTitle);
        videoDate = (TextView) view.findViewById(R.id.videoDate);
        mPager = (ViewPager) view.findViewById(R.id.pager);
        galleryContainerView = view.findViewById(R.id.galleryContainerView);
        leftImageView = (ImageView) view.findViewById(R.id.leftImageView);
        rightImageView = (ImageView) view.findViewById(R.id.rightImageView);

        // Tablets get a larger default body text size: 20 instead of 14.
        webContent.getSettings().setDefaultFontSize(GApp.instance.isTablet() ? 20 : 14);
        webContent.getSettings().setJavaScriptEnabled(true);
        webContent.getSettings().setUseWideViewPort(false);
        webContent.setWebChromeClient(new WebChromeClient());
        webContent.getSettings().setDefaultTextEncodingName("utf-8");

        ((LinearLayout.LayoutParams)webContent.getLayoutParams())
                .bottomMargin = (int)UIUtils.dipToPixels(GApp.instance, GApp.instance.isTablet() ? 90 : 50);
        SMART_DATE_FORMAT = new SimpleDateFormat(GApp.instance.getString(R.string.full_article_date_format_with_time), GApp.instance.getLocale());

        image.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout so the measured size, already in pixels, is non-zero; until then
                // both stay zero, and an article loaded earlier gets a zero-sized image.
                imageWidth = image.getMeasuredWidth();
                imageHeight = image.getMeasuredHeight();
            }
        });

        // The spinner stays and content stays hidden until an article is rendered or a load fails.
        startProgress();

        return view;
    }

    @Override
    protected boolean canReload() {
        return false;
    }

    @Override
    public void load(boolean reload) {
        // With no article there is nothing to show: the spinner goes away and the content remains
        // invisible.
        if (article == null) {
            stopProgress(true);
            return;
        }
        // An article that already carries its text is rendered at once, with no fetch.
        if (!StringUtil.isNullOrEmpty(article.getText())) {
            processMediaLoaded(article);
            return;
        }
        // Otherwise the full article is fetched by id and URL; loadCompleted handles a FullArticle
        // result.
        getManager().loadFullArticle(article.getId(), article.getFullNewsUrl(), reload);
    }

    @Override
    public void loadCompleted(LoadCommand<?> cmd) {
        // A failed load hides the spinner and keeps the content hidden; successful results of any
        // type other than FullArticle are ignored.
        if (cmd.isError()) {
            stopProgress(true);
        } else {
            if (cmd.getResult() instanceof FullArticle)
                processMediaLoaded((FullArticle) cmd.getResult());
        }
    }

    private void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        content.setVisibility(View.INVISIBLE);
    }

    private void stopProgress(boolean isError) {
        progressBar.setVisibility(View.GONE);
        // Error leaves content INVISIBLE rather than GONE, so it keeps its place in the layout.
        content.setVisibility(isError ? View.INVISIBLE : View.VISIBLE);
    }

    private void processMediaLoaded(FullArticle fullArticle) {
        // A null wrapper counts as an error; a non-null wrapper reveals the content, and its inner
        // article is rendered only when present.
        stopProgress(fullArticle == null);
        if (fullArticle != null && fullArticle.getArticle() != null) {
            processMediaLoaded(fullArticle.getArticle());
        }
    }

    private void processMediaLoaded(Article article) {
        stopProgress(article == null);
        if (article != null) {
            // Keeps the rendered article so a later tap plays this article's video.
            this.article = article;
            // Html.fromHtml turns HTML markup in the title into styled text; an empty or null
            // title shows as empty.
            txtTitle.setText(StringUtil.isNullOrEmpty(article.getTitle()) ? "" : Html.fromHtml(article.getTitle()));
            txtDate.setText(SMART_DATE_FORMAT.format(article.getDate()));
            txtTeaser.setText("");

            // Without body text only txtContent is cleared; the WebView keeps whatever it showed
            // before.
            if(StringUtil.isNullOrEmpty(article.getText())) {
                txtContent.setText("");
            } else {
                String content = prepareText(article.getText());

                // Base64 encoding keeps WebView from misreading characters such as % and # in the
                // raw HTML passed to loadData.
                final String encoded = Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
                webContent.loadData(encoded, "text/html; charset=utf-8", "base64");
            }

            if(article.getImage() != null) {
                // The measured size is stored on the image before getFullUrl is called; before
                // layout both values are still zero.
                article.getImage().setWidth(imageWidth);
                article.getImage().setHeight(imageHeight);
                ImageLoader.getInstance().displayImage(article.getImage().getFullUrl(), image);
                // Video articles make the header image tappable; onClick then starts playback
                // through playVideo.
                if (article.getType() != null && article.getType().equalsIgnoreCase("video"))
                {
                    image.setOnClickListener(this);
                    galleryContainerView.setVisibility(View.INVISIBLE);
                    videoContainerView.setVisibility(View.VISIBLE);
                    videoTitle.setText(article.getVideoTitle());
                    // If getDateAndDuration throws, the stack trace is printed and the video date
                    // view keeps its previous text.
                    try {
                        videoDate.setText(article.getDateAndDuration());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                else if (article.getType() != null && article.getType().equalsIgnoreCase("gallery"))
                {
                    image.setOnClickListener(null);
                    image.setVisibility(View.INVISIBLE);
                    galleryContainerView.setVisibility(View.VISIBLE);
                    videoContainerView.setVisibility(View.INVISIBLE);

                    final List<ArticleLink> galleryImageArray = article.getGalleryImages();
                    // A null or empty gallery leaves the pager without a new adapter; only the
                    // container visibility changes.
                    if (galleryImageArray != null && !galleryImageArray.isEmpty()) {

                        // The pager starts on the first page, so only the right arrow is shown, and
                        // only when a second page follows.
                        leftImageView.setVisibility(View.INVISIBLE);
                        rightImageView.setVisibility(galleryImageArray.size() > 1 ? View.VISIBLE : View.INVISIBLE);
                        // The pager adapter is built on the activity's fragment manager.
                        mPagerAdapter = new ScreenSlidePagerAdapter(getActivity().getSupportFragmentManager());
                        mPagerAdapter.setNumPages(galleryImageArray.size());

                        String[] galleryImageUrls = new String[galleryImageArray.size()];
                        String[] galleryImageCaptions = new String[galleryImageArray.size()];
                        for(int i = 0; i < galleryImageArray.size(); i++){
                            galleryImageUrls[i] = galleryImageArray.get(i).getUrl();
                            galleryImageCaptions[i] = galleryImageArray.get(i).getCaption();
                        }

                        mPagerAdapter.setGalleryImageUrls(galleryImageUrls);
                        mPagerAdapter.setGalleryImageCaptions(galleryImageCaptions);
                        mPager.setAdapter(mPagerAdapter);

                        // A tap (touch released near where it started) opens the full-screen gallery
                        mPager.setOnTouchListener(new View.OnTouchListener() {

                            // Tolerance is in touch pixels and the comparisons are strict: a touch
                            // down at x 100 and released at x 140 counts as a tap, but one
                            // released at x 150 does not.
                            int tolerance = 50;
                            private float pointX;
                            private float pointY;

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                switch (event.getAction()) {
                                    case MotionEvent.ACTION_DOWN:
                                        pointX = event.getX();
                                        pointY = event.getY();

                                        break;
                                    case MotionEvent.ACTION_UP:
                                        boolean sameX = pointX + tolerance > event.getX()
                                                && pointX - tolerance < event.getX();
                                        boolean sameY = pointY + tolerance > event.getY()
                                                && pointY - tolerance < event.getY();

                                        if (sameX && sameY) {
                                            // The URL and caption arrays are rebuilt from the
                                            // gallery list on each tap, for the full-screen
                                            // screen's extras.
                                            String[] galleryImageUrls = new String[galleryImageArray.size()];
                                            String[] galleryImageCaptions = new String[galleryImageArray.size()];
                                            for (int i = 0; i < galleryImageArray.size(); i++) {
                                                galleryImageUrls[i] = galleryImageArray.get(i).getUrl();
                                                galleryImageCaptions[i] = galleryImageArray.get(i).getCaption();
                                            }

                                            Intent intent = new Intent(getActivity(), ScreenSlideActivity.class);
                                            intent.putExtra("galleryImageUrls", galleryImageUrls);
                                            intent.putExtra("galleryImageCaptions", galleryImageCaptions);
                                            startActivity(intent);
                                        }
                                }
                                // Returning false leaves the event to the pager, so swipes still
                                // change pages.
                                return false;
                            }
                        });

                        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // With three images, page 0 shows only the right arrow, page 2
                                // only the left, and page 1 both.
                                if (position == 0) {
                                    leftImageView.setVisibility(View.INVISIBLE);
                                    rightImageView.setVisibility(View.VISIBLE);
                                } else if (position == galleryImageArray.size() - 1) {
                                    leftImageView.setVisibility(View.VISIBLE);
                                    rightImageView.setVisibility(View.INVISIBLE);
                                } else {
                                    leftImageView.setVisibility(View.VISIBLE);
                                    rightImageView.setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                        });
                    }
                }
                else
                {
                    // Any other type, including a null type, gets no click action and hides both
                    // overlays; the header image stays as it was.
                    image.setOnClickListener(null);
                    galleryContainerView.setVisibility(View.INVISIBLE);
                    videoContainerView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Wraps the body in a zero-margin page and caps image width at the view width.
     * Protocol-relative Twitter addresses are given an explicit http scheme, because a page loaded
     * from data has no scheme for a leading // address to resolve against.
     */
    public static String prepareText(String text) {
        return String.format("<html><body style='margin:0;padding:0;'>%s</body></html>", text.replace("//platform.twitter.com", "http://platform.twitter.com").replace("<img", "<img style=\"max-width: 100%;\" "));
    }

    private void playVideo() {
        Log.d("Article", "playVideo");
        // Without a video id a tap does nothing.
        String videoId = article.getVideoId();
        if(videoId != null)
        {
            Bundle b = new Bundle();
            b.putString(BrightcoveVideoActivity.VIDEO_ID, videoId);
            b.putString(BrightcoveVideoActivity.VIDEO_TITLE, article.getVideoTitle());

            Intent intent = new Intent(getActivity(), BrightcoveVideoActivity.class);
            intent.putExtras(b);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Removes the first script block through its closing tag (9 characters), together with any
     * identical copies, then recurses. It stops when either tag is missing or the first closing
     * tag comes before the first opening one. For example, a<script>x</script>b becomes ab.
     */
    public static String clearScripts(String text) {
        int index = text.indexOf("<script");
        int indexLast = text.indexOf("</script>");
        if (index < 0 || indexLast < 0 || indexLast < index)
            return text;
        String script = text.subSequence(index, indexLast + 9).toString();
        return clearScripts(text.replace(script, ""));
    }

    @Override
    public void onDestroy() {
        // Detaches the drawable from the header view before the fragment is torn down.
        image.setImageDrawable(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the header image registers this listener, and only for video articles.
        playVideo();
    }
}
