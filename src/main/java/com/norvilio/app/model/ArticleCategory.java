/*
 * Article category parsed from XML, holding a uuid attribute and text. Only the uuid is exposed,
 * and Article.build compares it with the configured ignore id.
 */
package com.norvilio.app.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class ArticleCategory implements Serializable {
// ------------------------------ FIELDS ------------------------------

    private static final long serialVersionUID = -4021673065422104210L;

    @Attribute(name = "uuid", required = false)
    private String uuid;

    @Text(required = false)
    private String text;

    public String getUuid() {
        return uuid;
    }
}
