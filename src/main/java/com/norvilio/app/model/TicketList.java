/*
 * Paged article list of ticket items for each competition. It has the same shape as the radio list
 * but uses TicketsXmlRequest and its own cache key.
 */
package com.norvilio.app.model;

import com.norvilio.app.requests.TicketsXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict=false)
public class TicketList extends ArticleList {

    public static final String CACHE_KEY = "tickets_%s_%d_xml";

    /**
     * Copies the competition id, page size, page and results from any ArticleList, so the copy
     * behaves as a ticket list.
     */
    public static TicketList createFromArticleList(ArticleList articleList) {
        TicketList ticketList = new TicketList(articleList.getCompetitionId());
        ticketList.setCompetitionId(articleList.getCompetitionId());
        ticketList.setPageSize(articleList.getPageSize());
        ticketList.setPage(articleList.getPage());
        ticketList.getResults().addAll(articleList.getResults());
        return ticketList;
    }

    public TicketList(String competitionId) {
        super(competitionId);
        setPageSize(50);
    }

    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new TicketsXmlRequest(getCompetitionId(),page,pageSize);
    }

    @Override
    public String getCacheKey() {
        // For example, competition "8" with page 2 gives "tickets_8_2_xml".
        return String.format(CACHE_KEY,getCompetitionId(),page);
    }
}
