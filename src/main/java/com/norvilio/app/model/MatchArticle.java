/*
 * Article list for one match, requested with the competition id, match id and report flag.
 */
package com.norvilio.app.model;

import com.norvilio.app.requests.MatchArticleXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict=false)
public class MatchArticle extends ArticleList {

    public MatchArticle(String competitionId, String matchId, boolean isReport) {
        this.competitionId = competitionId;
        this.matchId = matchId;
        this.isReport = isReport;
    }

    public static final String CACHE_KEY = "match_article_%s_%s_xml";

    private String competitionId;
    private String matchId;
    private boolean isReport;


    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new MatchArticleXmlRequest(competitionId,matchId,isReport);
    }

    /**
     * The key uses the match id and the flag rendered as true or false, e.g.
     * "match_article_123_true_xml". The competition id is not part of the key.
     */
    @Override
    public String getCacheKey() {
        return String.format(CACHE_KEY,matchId,isReport);
    }
}
