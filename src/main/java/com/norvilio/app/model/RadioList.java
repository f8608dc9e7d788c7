/*
 * Paged article list of radio items for one competition, with a page size of 50. It is requested
 * and cached separately for each competition and page.
 */
package com.norvilio.app.model;

import com.norvilio.app.requests.RadioXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict=false)
public class RadioList extends ArticleList {

    public static final String CACHE_KEY = "radio_%s_%d_xml";

    /**
     * Copies the competition id, page size, page and results from any ArticleList, so the copy
     * loads and caches as a radio list. The results are added to the new list's own collection.
     */
    public static RadioList createFromArticleList(ArticleList articleList) {
        RadioList radioList = new RadioList(articleList.getCompetitionId());
        radioList.setCompetitionId(articleList.getCompetitionId());
        radioList.setPageSize(articleList.getPageSize());
        radioList.setPage(articleList.getPage());
        radioList.getResults().addAll(articleList.getResults());
        return radioList;
    }

    public RadioList(String competitionId) {
        super(competitionId);
        setPageSize(50);
    }

    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new RadioXmlRequest(getCompetitionId(),page,pageSize);
    }

    @Override
    public String getCacheKey() {
        // For example, competition "8" with page 2 gives "radio_8_2_xml".
        return String.format(CACHE_KEY,getCompetitionId(),page);
    }
}
