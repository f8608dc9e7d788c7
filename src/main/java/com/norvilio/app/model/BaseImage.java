/*
 * Holds optional width and height attributes read from XML. It appends them to the URL that each
 * subclass supplies through getUrl, so getFullUrl and toString both give the sized URL.
 */
package com.norvilio.app.model;

import com.norvilio.core.utils.StringUtil;

import org.simpleframework.xml.Attribute;

public abstract class BaseImage {

    @Attribute(required = false)
    private int width;

    @Attribute(required = false)
    private int height;

    public String getFullUrl() {
        return buildAdditionalUrlParams(getUrl());
    }

    /**
     * Only positive dimensions are added, as "w=..&h=..". The pair is joined with "&" when the URL
     * already has a "?", otherwise with "?". For example, width 300, height 0 and "a.png" give
     * "a.png?w=300". A null or empty URL is returned unchanged.
     */
    protected String buildAdditionalUrlParams(String url) {
        if (url != null && url.length() != 0) {
            StringBuffer builder = new StringBuffer();
            if (getWidth() > 0) {
                builder.append("w=").append(getWidth());
            }
            if (getHeight() > 0) {
                if (builder.length() != 0) {
                    builder.append("&");
                }
                builder.append("h=").append(getHeight());
            }
            if (builder.length() != 0) {
                if (url.contains("?")) {
                    url += "&" + builder.toString();
                } else {
                    url += "?" + builder.toString();
                }
            }
        }
        return url;
    }

    public abstract String getUrl();

    @Override
    public String toString() {
        // When the sized URL is null or empty, Object's default toString is used instead.
        String url = getFullUrl();
        return StringUtil.isNullOrEmpty(url) ? super.toString() : getFullUrl();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
