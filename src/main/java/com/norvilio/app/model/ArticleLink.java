/*
 * One link of an article, parsed from XML attributes, describing an image, a video, a gallery
 * entry or a match reference. The rel attribute tells image_header, video and image_gallery apart.
 * The type attribute marks a soccer match link, whose id is the match id that ArticleList uses for
 * ticket and radio lookups.
 */
package com.norvilio.app.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ArticleLink extends BaseImage implements Serializable {
// ------------------------------ FIELDS ------------------------------

    private static final long serialVersionUID = -6035366163434781878L;
    private static final String IMAGE_FORMAT_URL = "http://images.sydatia.com%s";

    @Attribute(name = "url", required = false)
    private String url;

    @Attribute(name = "type", required = false)
    private String type;

    @Attribute(name = "id", required = false)
    private String id;

    @Attribute(name = "rel", required = false)
    private String rel;

    @Attribute(name = "caption", required = false)
    private String caption;

    @Attribute(name = "duration", required = false)
    private String duration;

    @Attribute(name = "date", required = false)
    private String date;

// --------------------- GETTER / SETTER METHODS ---------------------

    @Override
    public String getUrl() {
        // Returns the raw url attribute as the BaseImage url.
        return url;
    }

// -------------------------- OTHER METHODS --------------------------

    public boolean isMatchLink() {
        // The constant is the receiver, so a missing type gives false instead of failing; the
        // match ignores case.
        return "gsm:soccer:match".equalsIgnoreCase(type);
    }

    public boolean isHeaderImage() {
        return "image_header".equalsIgnoreCase(rel);
    }

    public boolean isVideo() {
        return "video".equalsIgnoreCase(rel);
    }

    public boolean isGallery() {
        return "image_gallery".equalsIgnoreCase(rel);
    }

    public String getId() {
        return id;
    }

    public String getCaption() {
        return caption;
    }

    public String getDuration() {
        return duration;
    }
    public String getDate() {
        return date;
    }
}
