/*
 * Fetches the partner list from the "partners" path under the go_website address and parses the
 * response directly into an ArticleList. A fixed Referer header is added through a RestTemplate
 * interceptor before the call.
 */
package com.norvilio.app.requests;

import android.util.Log;

import com.norvilio.R;
import com.norvilio.app.model.ArticleList;
import com.norvilio.core.GApp;
import com.fenrinex.core.load.model.CustomHeaderInterceptor;
import com.fenrinex.core.load.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.web.client.RestTemplate;

public class PartnersXmlRequest extends BaseRequest<ArticleList> {

    public PartnersXmlRequest() {
        super(ArticleList.class);
    }

    @Override
    public ArticleList loadDataFromNetwork() throws Exception {
        // Plain concatenation, so the go_website string must end with a path separator for
        // "partners" to become its own path segment.
        String url = GApp.instance.getString(R.string.go_website) + "partners";

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("Referer", "com.fenrinex.android.socceroos");
        RestTemplate rt = getRestTemplate();
        List<ClientHttpRequestInterceptor> interceptors = rt.getInterceptors();
        if (interceptors == null)
            interceptors = new ArrayList<ClientHttpRequestInterceptor>();
        interceptors.add(new CustomHeaderInterceptor(headers));
        rt.setInterceptors(interceptors);
        // The final URL is logged at info level before the request is made.
        Log.i("PartnersXmlRequest", url);
        return rt.getForObject(url, ArticleList.class);
    }

}
