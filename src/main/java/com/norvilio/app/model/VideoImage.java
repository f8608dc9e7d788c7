/*
 * Maps an XML element, ignoring unknown content, to an image whose URL comes from an optional url
 * attribute.
 */
package com.norvilio.app.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class VideoImage extends BaseImage {

    @Attribute(name = "url", required = false)
    private String url;

    @Override
    public String getUrl() {
        return url;
    }
}
