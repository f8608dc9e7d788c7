/*
 * Loadable wrapper for one article fetched as XML. It builds its request from the stored URL,
 * caches the parsed result under a key made from the id, and keeps the article found at
 * channel/item.
 */
package com.norvilio.app.model;

import android.text.format.DateUtils;

import com.norvilio.app.requests.ArticleXmlRequest;
import com.fenrinex.core.load.model.Loadable;
import com.octo.android.robospice.request.SpiceRequest;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class FullArticle extends Loadable{
    /**
     * The %s is filled with the id given to the constructor, e.g. id "42" gives "article_42_xml".
     */
    public static final String ARTICLE_CACHE_KEY = "article_%s_xml";

    @Element(name = "item", required = false)
    @Path("channel")
    private Article article;

    private String id;
    private String url;

    public FullArticle() {}
    public FullArticle(String id, String url){
        this.id = id;
        this.url = url;
    }

    public Article getArticle(){
        return article;
    }

    @Override
    public SpiceRequest<FullArticle> getRequest() {
        return new ArticleXmlRequest(url);
    }

    @Override
    public String getCacheKey() {
        return String.format(ARTICLE_CACHE_KEY,id);
    }

    @Override
    public long getCacheExpiryDuration() {
        // With reload set, the cached copy expires after one second, which forces a fresh fetch;
        // otherwise it lasts 24 hours.
        return reload ? 1000 : 24 * DateUtils.HOUR_IN_MILLIS;
    }
}
