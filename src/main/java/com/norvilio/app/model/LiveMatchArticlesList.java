/*
 * Article list for live matches, fetched by LiveMatchesXmlRequest and cached under one fixed key.
 */
package com.norvilio.app.model;

import android.text.format.DateUtils;

import com.norvilio.app.requests.LiveMatchesXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

public class LiveMatchArticlesList extends ArticleList {

    public LiveMatchArticlesList() {}

    public static final String CACHE_KEY = "live_match_articles_xml";

    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new LiveMatchesXmlRequest();
    }

    @Override
    public String getCacheKey() {
        return CACHE_KEY;
    }

    @Override
    public long getCacheExpiryDuration() {
        // The cache expires after one second when reload is set, otherwise after one hour.
        return reload ? 1000 : DateUtils.HOUR_IN_MILLIS;
    }
}
