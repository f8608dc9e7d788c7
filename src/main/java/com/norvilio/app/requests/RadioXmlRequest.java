/*
 * Loads a page of radio items for a competition: the competition id picks both the feed and the
 * category, then page size, page number and category are written into an XML query and the RSS
 * channel is returned. Ids "1377" and "283" use the feed_radio feed, "229" and "246" use
 * feed_articles_aleague, and any other id, null included, falls back to feed_articles.
 */
package com.norvilio.app.requests;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.app.model.RssObject;
import com.norvilio.core.GApp;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class RadioXmlRequest extends BaseRequest<ArticleList> {
    private int page = 1;
    private int pageSize = 50;
    private String competitionId;

    public RadioXmlRequest(String competitionId, int page, int pageSize) {
        super(ArticleList.class);
        this.competitionId = competitionId;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public ArticleList loadDataFromNetwork() throws Exception {

        String baseUrl = GApp.instance.getString(R.string.feed_articles);
        // Stays "" when no id matches, so the query is then sent with an empty ctgId value. For id
        // "283", page 1 and page size 50, the query reads _pgSz=50&_pgNm=1&ctgId= followed by the
        // radio_category_alegue value, then _fld=exu,mtch.
        String category = "";
        // The literal is compared against competitionId, so a null id simply matches none of the
        // branches.
        if("1377".equalsIgnoreCase(competitionId)) {
            baseUrl = GApp.instance.getString(R.string.feed_radio);
            category = GApp.instance.getString(R.string.radio_category_ffa_cup);
        } else if("283".equalsIgnoreCase(competitionId)) {
            baseUrl = GApp.instance.getString(R.string.feed_radio);
            // "283", "229" and "246" all share the radio_category_alegue category; only the feed
            // differs between them.
            category = GApp.instance.getString(R.string.radio_category_alegue);
        } else if("229".equalsIgnoreCase(competitionId)) {
            baseUrl = GApp.instance.getString(R.string.feed_articles_aleague);
            category = GApp.instance.getString(R.string.radio_category_alegue);
        } else if("246".equalsIgnoreCase(competitionId)) {
            baseUrl = GApp.instance.getString(R.string.feed_articles_aleague);
            category = GApp.instance.getString(R.string.radio_category_alegue);
        }

        // The request asks for the page and the radio category in the feed's XML format.
        String url = String.format(baseUrl + "?_fmt=xml&_rt=c&_pgSz=%s&_pgNm=%s&ctgId=%s&_fld=exu,mtch", pageSize, page, category);

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");
        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null)
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(new CustomHeaderInterceptor(headers));
        // A fixed Referer header goes out with the request through this interceptor.
        rt.setInterceptors(interceptors);
        RssObject rssObject = rt.getForObject(url, RssObject.class);
        return rssObject.getChannel();
    }

}
