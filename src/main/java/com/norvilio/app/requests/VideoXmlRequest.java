/*
 * Builds the URL for a paged, XML-format video feed and fetches it through the base request's
 * RestTemplate, which maps the response into a VideoList. The feed address comes from a string
 * resource. Competition, team and match filters are appended only when their ids are non-empty.
 * The page size and number are substituted last with String.format, and a fixed Referer header is
 * attached through an interceptor before the call.
 */
package com.norvilio.app.requests;

import android.util.Log;

import com.norvilio.R;
import com.norvilio.app.model.VideoList;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class VideoXmlRequest extends BaseRequest<VideoList> {
    private int page = 1;

    private int pageSize = 20;

    /**
     * Optional filters; a null or empty id means its query parameter is left out of the URL.
     */
    private String competitionId, teamId, matchId;

    public VideoXmlRequest(int page, int pageSize, String competitionId, String teamId, String matchId) {
        super(VideoList.class);
        this.page = page;
        this.pageSize = pageSize;
        this.competitionId = competitionId;
        this.teamId = teamId;
        this.matchId = matchId;
    }

    @Override
    public VideoList loadDataFromNetwork() throws Exception {

        String ctgId = null;

        String feed = GApp.instance.getString(R.string.feed_videos);

        // Unless isHal() or isSocceroos() is true, any team filter is dropped. The field itself is
        // cleared, so later calls on this instance also run without it.
        if (!GApp.instance.isHal() && !GApp.instance.isSocceroos() && !StringUtil.isNullOrEmpty(teamId)) {
            teamId = null;
        }

        // page size and page number are filled in later via String.format
        StringBuilder sb = new StringBuilder();
        sb.append(feed);
        // With pageSize 20 and page 1, the final query starts with _pgSz=20&_pgNm=1, because the
        // slots are filled in argument order below.
        sb.append("?_rt=c&_fmt=xml&_lcl=en&_pgSz=%s&_pgNm=%s&_ord=pt&_ordSrt=desc");
        if (!StringUtil.isNullOrEmpty(competitionId)) {
            sb.append("&lnk=urn:perform:gsm:soccer:competition:").append(competitionId);
        }
        if (!StringUtil.isNullOrEmpty(this.teamId)) {
            sb.append("&lnk=urn:perform:gsm:soccer:team:").append(this.teamId);
        }
        if (!StringUtil.isNullOrEmpty(ctgId)) {
            sb.append(String.format("&ctgId=%s", ctgId));
        }
        if (!StringUtil.isNullOrEmpty(matchId)) {
            sb.append("&matchId=").append(matchId);
        }
        feed = sb.toString();

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");

        RestTemplate rt = getRestTemplate();

        // A null interceptor list is replaced by a new one, so the header interceptor can always
        // be added.
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null) {
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        }
        interceptors.add(new CustomHeaderInterceptor(headers));
        rt.setInterceptors(interceptors);

        Log.e("Video URL", String.format(feed, pageSize, page));
        return rt.getForObject(String.format(feed, pageSize, page), VideoList.class);
    }

}
