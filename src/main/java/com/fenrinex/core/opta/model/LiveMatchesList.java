/*
 * Marks a fixture list as live and loads it through the live-matches XML request, which is keyed
 * only by season. The team id passed to the constructor goes to the parent but plays no part in
 * the request or the cache key here.
 */
package com.fenrinex.core.opta.model;

import android.text.format.DateUtils;

import com.fenrinex.core.opta.requests.LiveMatchesXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict = false)
public class LiveMatchesList extends FixtureMatchesList {

    private static final String CACHE_KEY = "live_matches_%s_xml";

    public LiveMatchesList() {
        this.isLiveMatches = true;
    }

    public LiveMatchesList(String seasonId, String teamId) {
        super(seasonId, teamId);
        this.isLiveMatches = true;
    }

    @Override
    public SpiceRequest<FixtureMatchesList> getRequest() {
        return new LiveMatchesXmlRequest(seasonId);
    }

    @Override
    public String getCacheKey() {
        // Season 123 gives the cache key live_matches_123_xml.
        return String.format(CACHE_KEY, seasonId);
    }

    @Override
    public long getCacheExpiryDuration() {
        // Cached for a minute, or for one second when a reload is requested.
        return reload ? 1 * DateUtils.SECOND_IN_MILLIS : DateUtils.MINUTE_IN_MILLIS;
    }
}
