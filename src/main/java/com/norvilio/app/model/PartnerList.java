/*
 * Article list of partners, fetched by PartnersXmlRequest under a fixed cache key.
 */
package com.norvilio.app.model;

import android.text.format.DateUtils;

import com.norvilio.app.requests.PartnersXmlRequest;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Root;

@Root(strict=false)
public class PartnerList extends ArticleList {

    public static final String CACHE_KEY = "partners_xml";

    public PartnerList() {}

    @Override
    public SpiceRequest<ArticleList> getRequest() {
        return new PartnersXmlRequest();
    }

    @Override
    public String getCacheKey() {
        return CACHE_KEY;
    }

    /**
     * Cached for 30 days unless reload is set, in which case the cache expires after one second.
     */
    @Override
    public long getCacheExpiryDuration() {
        return (reload ? 1000 : DateUtils.DAY_IN_MILLIS * 30);
    }
}
