/*
 * Holds a paged list of videos parsed from XML, filtered either by competition and team or by
 * match. It gives its paging base class the request, cache key and cache lifetime for the current
 * page. update merges another VideoList into this one: it carries over that list's page number and
 * filters and appends its videos to the same items list.
 */
package com.norvilio.app.model;

import com.norvilio.app.requests.VideoXmlRequest;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.load.model.PagedList;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VideoList extends PagedList<Video> {

    /**
     * Filled with competition, team and match ids and the page number; a null id formats as the
     * text null, so match page 2 for id m1 gives videos_null_null_m1_2_xml.
     */
    public static final String VIDEOS_CACHE_KEY = "videos_%s_%s_%s_%d_xml";

    private static int FIRST_PAGE_SIZE = 20;

    @ElementList(entry = "video", inline = true, required = false)
    private List<Video> items;

    private String competitionId;
    private String teamId;
    private String matchId;

    public VideoList() {
        super();
        // Every instance starts with a page size of 20, set before any request is built from
        // pageSize.
        setPageSize(FIRST_PAGE_SIZE);
        items = new ArrayList<Video>();
    }

    public VideoList(String competitionId, String teamId) {
        this();
        this.competitionId = competitionId;
        this.teamId = teamId;
    }

    public VideoList(String matchId) {
        this();
        this.matchId = matchId;
    }

    @Override
    public List<Video> getResults() {
        return items;
    }

    @Override
    public SpiceRequest<VideoList> getRequest() {
        return new VideoXmlRequest(page, pageSize, competitionId, teamId, matchId);
    }

    @Override
    public String getCacheKey() {
        return String.format(VIDEOS_CACHE_KEY, competitionId, teamId, matchId, page);
    }

    @Override
    public long getCacheExpiryDuration() {
        // On reload the cache lifetime drops to one second so cached data is treated as stale;
        // otherwise a cached page is reused for 30 minutes.
        return reload ? DurationInMillis.ONE_SECOND : DurationInMillis.ONE_MINUTE * 30;
    }

    @Override
    public void update(Loadable loadable) {
        if (loadable instanceof VideoList) {
            VideoList source = (VideoList) loadable;

            // Runs before the source's videos are appended, so whatever getCount reports reflects
            // this list before the merge.
            setNextPageAvailable(getCount() == getPageSize());

            setPage(source.getPage());
            this.competitionId = source.competitionId;
            this.teamId = source.teamId;
            this.matchId = source.matchId;
            // Appends without removing duplicates, so merging the same page twice lists its videos
            // twice.
            items.addAll(source.getResults());
        }
    }
}
