/*
 * Loadable list of live events parsed from inline event elements. It fetches through
 * LiveEventXmlRequest and is cached under one fixed key for ten minutes. After loading, it calls
 * update on every event so that times and team names are filled in.
 */
package com.norvilio.app.model;

import android.text.format.DateUtils;

import com.norvilio.app.requests.LiveEventXmlRequest;
import com.fenrinex.core.load.model.Loadable;
import com.fenrinex.core.opta.model.SportEventList;
import com.octo.android.robospice.request.SpiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class LiveEventList extends SportEventList<LiveEvent> {

    public static final String CACHE_KEY = "live_events_xml";

    /**
     * Starts as an empty list, so getResults has a list to return even before any events are
     * added.
     */
    @ElementList(entry = "event", inline = true, required = false)
    private List<LiveEvent> liveEvents = new ArrayList<LiveEvent>();

    public LiveEventList() {}

    @Override
    public List<LiveEvent> getResults() {
        return liveEvents;
    }

    @Override
    public SpiceRequest<LiveEventList> getRequest() {
        return new LiveEventXmlRequest();
    }

    @Override
    public String getCacheKey() {
        return CACHE_KEY;
    }

    @Override
    public long getCacheExpiryDuration() {
        return DateUtils.MINUTE_IN_MILLIS * 10;
    }

    /**
     * The previous data is ignored; only the newly loaded events are updated.
     */
    @Override
    public void update(Loadable oldData) {
        if(!isEmpty()){
            for(LiveEvent liveEvent: getResults()){
                liveEvent.update();
            }
        }
    }
}
