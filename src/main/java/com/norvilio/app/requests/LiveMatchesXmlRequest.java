/*
 * Fetches live-match articles from the feed_articles_aleague endpoint as XML, with no paging
 * parameters, optionally narrowed by the live_match_category category. Unlike the paged article
 * requests, the response is parsed directly as an ArticleList rather than through an RSS wrapper.
 */
package com.norvilio.app.requests;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class LiveMatchesXmlRequest extends BaseRequest<ArticleList> {

    public LiveMatchesXmlRequest() {
        super(ArticleList.class);
    }

    @Override
    public ArticleList loadDataFromNetwork() throws Exception {
        String url = GApp.instance.getString(R.string.feed_articles_aleague)
                + "?_fmt=xml&_lcl=en&_rt=c&_fld=tsr,hl,spu,ctg,pt,uuid";
        String category = GApp.instance.getString(R.string.live_match_category);
        // An empty category resource sends no ctgId parameter at all.
        if (!StringUtil.isNullOrEmpty(category))
            url += String.format("&ctgId=%s", category);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");
        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null)
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        // A fixed Referer header goes out with the request through this interceptor.
        interceptors.add(new CustomHeaderInterceptor(headers));
        rt.setInterceptors(interceptors);

        return rt.getForObject(url, ArticleList.class);
    }

}
