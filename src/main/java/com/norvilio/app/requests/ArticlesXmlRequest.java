/*
 * Loads one page of articles from the feed_articles endpoint as XML, optionally narrowed to the
 * feed_article_categoty category, and returns the channel of the parsed RSS object as the
 * ArticleList. A fixed Referer header is attached through a RestTemplate interceptor before the
 * call.
 */
package com.norvilio.app.requests;

import android.util.Log;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.RssObject;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class ArticlesXmlRequest extends BaseRequest<ArticleList> {
    private int page = 1;
    private int pageSize = 20;

    public ArticlesXmlRequest(int page, int pageSize) {
        super(ArticleList.class);
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public ArticleList loadDataFromNetwork() throws Exception {
        // The first %s takes the page size and the second the page number, filled in later; page 2
        // with a page size of 20 gives _pgSz=20&_pgNm=2.
        String url = GApp.instance.getString(R.string.feed_articles)
                + "?_fmt=xml&_lcl=en&_rt=c&_pgSz=%s&_pgNm=%s&_fld=tsr,hl,spu,ctg,bd,pt,uuid,img";
        String category = GApp.instance.getString(R.string.feed_article_categoty);
        // An empty category resource means no ctgId parameter is sent.
        if (!StringUtil.isNullOrEmpty(category))
            url += String.format("&ctgId=%s", category);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");
        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null)
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(new CustomHeaderInterceptor(headers));
        rt.setInterceptors(interceptors);
        // The URL is formatted once for the log and again for the request, with the same values.
        Log.i("ArticlesXmlRequest", String.format(url, pageSize, page));
        RssObject rssObject = rt.getForObject(String.format(url, pageSize, page), RssObject.class);
        // The RSS wrapper is unwrapped here; its channel is the ArticleList returned.
        return rssObject.getChannel();
    }

}
