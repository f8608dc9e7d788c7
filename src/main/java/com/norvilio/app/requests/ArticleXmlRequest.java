/*
 * Fetches one full article from the URL given to the constructor and parses the response into a
 * FullArticle through the request's RestTemplate. A fixed Referer header is added to the outgoing
 * request through an interceptor.
 */
package com.norvilio.app.requests;

import com.norvilio.app.model.FullArticle;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class ArticleXmlRequest extends BaseRequest<FullArticle> {
    private String url;

    public ArticleXmlRequest(String url) {
        super(FullArticle.class);
        this.url = url;
    }

    @Override
    public FullArticle loadDataFromNetwork() throws Exception {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");
        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        // The template may have no interceptor list yet; a new one is made so the header
        // interceptor can still be added.
        if (interceptors == null)
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(new CustomHeaderInterceptor(headers));
        rt.setInterceptors(interceptors);

        // The URL is used exactly as it was passed to the constructor.
        return rt.getForObject(url, FullArticle.class);
    }

}
