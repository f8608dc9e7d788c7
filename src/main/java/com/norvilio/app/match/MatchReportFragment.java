/*
 * Shows either the report or the preview article for one match, chosen by the isReport flag.
 * onCreateView inflates the phone or tablet layout, looks up the views and starts in the progress
 * state. load requests the article for the match's competition and id, and loadCompleted either
 * shows the empty hint on error or hands the article list to processMediaLoaded. The first
 * article's title goes into a text view and its body, after ArticleFragment.prepareText, into a
 * WebView. setMatch and setIsReport must be called before load, which does nothing without a
 * match.
 */
package com.norvilio.app.match;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvilio.R;
import com.norvilio.app.model.Article;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.news.ArticleFragment;
import com.norvilio.core.GApp;
import com.norvilio.core.TrackingHelper;
import com.norvilio.core.ui.DataDrivenFragment;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.LoadCommand;
import com.fenrinex.core.opta.model.Match;

public class MatchReportFragment extends DataDrivenFragment {

    private ProgressBar progressBar;
    private View        content;
    private TextView    txtTitle;
    private TextView    txtContent;
    private TextView    txtEmptyHint;

    private WebView     webContent;

    private Match match;
    /**
     * Selects report over preview for the request, the tracking event name and the empty hint
     * text.
     */
    private boolean isReport;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =
                inflater.inflate(GApp.instance.isTablet() ? R.layout.fr_match_report_large : R.layout.fr_match_report,
                                 container,
                                 false);
        initView();

        progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
        content = view.findViewById(R.id.contentView);
        txtTitle = (TextView)view.findViewById(R.id.txtTitle);
        txtContent = (TextView)view.findViewById(R.id.txtContent);
        txtEmptyHint = (TextView)view.findViewById(R.id.txtEmptyHint);
        webContent = (WebView)view.findViewById(R.id.webContent);
        // Tablets get a larger default font, 20 versus 14.
        webContent.getSettings().setDefaultFontSize(GApp.instance.isTablet() ? 20 : 14);
        webContent.getSettings().setJavaScriptEnabled(true);

        startProgress();

        return view;
    }

    public void track() {
        if (match != null && match.getHomeTeam() != null && match.getAwayTeam() != null) {
            TrackingHelper.trackPageEvent(isReport ? "match report" : "match preview", match.getId(), match.getHomeTeam()
                                                                              .getId(), match.getAwayTeam()
                                                                                             .getId(), match.getHomeTeam()
                                                                                                            .getName(), match.getAwayTeam()
                                                                                                                             .getName());
        }
    }

    public void setMatch(Match match) {
        this.match = match;
    }

    public void setIsReport(boolean isReport) {
        this.isReport = isReport;
    }

    private void startProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content's space in the layout while the progress
        // bar shows.
        content.setVisibility(View.INVISIBLE);
    }

    private void stopProgress(boolean emptyState) {
        progressBar.setVisibility(View.GONE);
        content.setVisibility(emptyState ? View.INVISIBLE : View.VISIBLE);
        // The hint text is set on every stop, but it is visible only in the empty state.
        txtEmptyHint.setText(this.isReport ? R.string.no_match_report : R.string.no_match_preview);
        txtEmptyHint.setVisibility(emptyState ? View.VISIBLE : View.GONE);
    }

    // ***************************/
    //       DATA DRIVEN
    /***************************/

    @Override
    public void load(boolean reload) {
        if (match != null) {
            // The competition id is turned into a string by concatenation with an empty string;
            // isReport tells the manager which article kind to fetch.
            getManager().loadMatchArticle(match.getCompetitionId() + "", match.getId(), isReport, reload);
        }
    }

    @Override
    public void loadCompleted(LoadCommand<?> command) {
        if (command.isError()) {
            // Any error is shown as the empty state, with no separate network message.
            stopProgress(true);
        } else {
            if (command.getResult() instanceof ArticleList) {
                processMediaLoaded((ArticleList)command.getResult());
            }
        }
    }

    private void processMediaLoaded(ArticleList articleList) {
        // The empty state covers both a null list and a list without a first article.
        boolean emptyState = articleList == null || articleList.getFirstArticle() == null;
        stopProgress(emptyState);

        if (!emptyState) {
            Article article = articleList.getFirstArticle();

            // The title may contain HTML markup, so it is rendered through Html.fromHtml; a null
            // or empty title becomes an empty string.
            txtTitle.setText(StringUtil.isNullOrEmpty(article.getTitle()) ? "" : Html.fromHtml(article.getTitle()));
            if (StringUtil.isNullOrEmpty(article.getText())) {
                // With no body text only the text view is cleared; the WebView is left as it is.
                txtContent.setText("");
            } else {
                String content = ArticleFragment.prepareText(article.getText());
                // Base64 keeps characters such as '#' and '%' in the HTML from being read as URL
                // syntax by loadData; getBytes uses the platform default charset, which on Android
                // is UTF-8 and matches the declared charset.
                final String encoded =
                        Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
                webContent.loadData(encoded, "text/html; charset=utf-8", "base64");

            }
        }
    }
    
}
