/*
 * Radio entry parsed from the XML attributes source, url and ord. The url is the value BaseImage
 * sizes, so getFullUrl appends w and h when they are set.
 */
package com.norvilio.app.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class Radio extends BaseImage implements Serializable{

    private static final long serialVersionUID = -6035366163434781879L;

    @Attribute(name = "source", required = false)
    private String source;

    @Attribute(name = "url", required = false)
    private String url;

    @Attribute(name = "ord", required = false)
    private String ord;

    @Override
    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getOrd() {
        return ord;
    }
}
