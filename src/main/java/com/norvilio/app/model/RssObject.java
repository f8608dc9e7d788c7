/*
 * Root of an RSS document: it maps the channel element to an ArticleList, which getChannel
 * returns.
 */
package com.norvilio.app.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class RssObject implements Serializable{

    public static final String ARTICLE_CACHE_KEY = "article_%s_xml";

    private static final long serialVersionUID = -7954575857478181781L;

    public RssObject() {}

    /**
     * Because required is true, parsing fails when there is no channel element.
     */
    @Element(name = "channel", required = true)
    private ArticleList channel;

    public ArticleList getChannel() {
        return channel;
    }

}
