/*
 * Fetches articles linked to one match, choosing the report feed when isReport is true and the
 * preview feed otherwise. The match id is written into an lnk parameter, and the channel of the
 * parsed RSS response is returned as the ArticleList.
 */
package com.norvilio.app.requests;

import android.util.Log;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.RssObject;
import com.norvilio.core.GApp;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class MatchArticleXmlRequest extends BaseRequest<ArticleList> {
    private String competitionId;
    private String matchId;
    private boolean isReport;

    public MatchArticleXmlRequest(String competitionId, String matchId, boolean isReport) {
        super(ArticleList.class);
        this.competitionId = competitionId;
        this.matchId = matchId;
        this.isReport = isReport;
    }

    @Override
    public ArticleList loadDataFromNetwork() throws Exception {

        String baseUrl;

        String urlPreview = GApp.instance.getString(R.string.feed_preview);
        String urlReport = GApp.instance.getString(R.string.feed_report);
        baseUrl = isReport ? urlReport : urlPreview;
        // Joined with "&", so each feed string is expected to carry its own query already; the %s
        // is filled with matchId below.
        baseUrl += "&lnk=urn:perform:gsm:soccer:match:%s";

        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null) {
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        }
        rt.setInterceptors(interceptors);
        Log.i("MatchArticleXmlRequest", String.format(baseUrl, matchId));
        // A null matchId would be formatted as the text "null".
        RssObject rssObject = rt.getForObject(String.format(baseUrl, matchId), RssObject.class);
        // The RSS wrapper is unwrapped and its channel is returned.
        return rssObject.getChannel();
    }

}
