/*
 * Fetches the live event list from a fixed URL that asks for seven days of events with linked
 * content, parsed straight into a LiveEventList with no extra headers.
 */
package com.norvilio.app.requests;

import com.norvilio.app.model.LiveEventList;
import com.fenrinex.core.load.requests.BaseRequest;

public class LiveEventXmlRequest extends BaseRequest<LiveEventList> {

    public LiveEventXmlRequest() {
        super(LiveEventList.class);
    }

    @Override
    public LiveEventList loadDataFromNetwork() throws Exception {
        return getRestTemplate().getForObject(
                "http://www.jsportsandroid.sydatia.com/streaming/eventList/?days=7&version=3&linkedContent=true",
                LiveEventList.class);
    }
}
