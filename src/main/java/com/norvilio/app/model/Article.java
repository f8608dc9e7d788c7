/*
 * News article mapped from XML by Simple XML, with lookups over its links for the header image,
 * the gallery and the video. After parsing, build turns pubDate into epoch milliseconds. It also
 * marks the article as ignored when any category uuid matches a configured id. Every video getter
 * goes through getVideo. getFormattedDuration and getDateAndDuration turn the video's seconds and
 * date into display text.
 */
package com.norvilio.app.model;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class Article implements Serializable {
// ------------------------------ FIELDS ------------------------------

    public static final String ARTICLE_CACHE_KEY = "article_%s_xml";

    private static final long serialVersionUID = -7954575857478181780L;

    @Attribute(name = "guid", required = false)
    private String id;

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "teaser", required = false)
    private String description;

    @Element(name = "body", required = false)
    private String text;

    @Element(name = "pubDate", required = false)
    private String dateTimeText;

    @ElementList(entry = "category", inline = true, required = false)
    @Path("categories")
    private List<ArticleCategory> categories;

    /**
     * Epoch milliseconds set by build; the value stays 0 when pubDate is missing or cannot be
     * parsed.
     */
    private long date;

    //url to get for more details
    @Element(name = "externalUrl", required = false)
    private String externalUrl;

    @Element(name = "seoPageUrl", required = false)
    private String seoPageUrl;

    //images, gallery, video
    @ElementList(entry = "link", inline = true, required = false)
    @Path("links")
    private List<ArticleLink> links;

    @ElementList(entry = "radio", inline = true, required = false)
    @Path("radios")
    private List<Radio> radios;

    /**
     * Cache for getFormattedDuration; an empty string means it is not yet computed or there is no
     * usable duration.
     */
    private String formatedDuration;

    private boolean isToIgnore;

    /**
     * Simple XML calls this once all fields are read, so date and isToIgnore can be derived from
     * them.
     */
    @Commit
    public void build() {
        // pubDate uses the RFC 822 form, e.g. "Mon, 05 Jan 2015 10:00:00 +1000"; the English locale
        // keeps English day and month names whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        try {
            if (!StringUtil.isNullOrEmpty(dateTimeText)) {
                date = sdf.parse(dateTimeText).getTime();
            }
        } catch (Exception ex) {
            // Parse errors are only printed; the article keeps date 0 and still loads.
            ex.printStackTrace();
        }

        // The flag is reset first so it stays false whenever categories are absent or no id is
        // configured.
        isToIgnore = false;
        if (categories == null || categories.isEmpty()) return;

        // An empty resource value turns the category filter off.
        String catId = GApp.instance.getString(R.string.feed_article_ignore_categoty);
        if (StringUtil.isNullOrEmpty(catId)) return;

        for (ArticleCategory cat : categories) {
            if (catId.equalsIgnoreCase(cat.getUuid())) {
                isToIgnore = true;
                break;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getDate() {
        return date;
    }

    public ArticleLink getImage() {
        // A link with rel image_header wins; otherwise the first link is used, whatever its type.
        if (getLinks() != null && getLinks().size() > 0) {
            //searching for header image
            for (ArticleLink link: getLinks()) {
                if(link.isHeaderImage())
                    return link;
            }

            //take first if there is nothing
            return getLinks().get(0);
        }

        return null;
    }

    public ArticleLink getVideo() {
        // The search runs only when there are at least two links, so a single link yields null.
        if (getLinks() != null && getLinks().size() > 1) {
            for (ArticleLink link: getLinks()) {
                if(link.isVideo())
                    return link;
            }
        }

        return null;
    }

    public List<ArticleLink> getGalleryImages() {
        if (getLinks() != null && getLinks().size() > 1) {
            // Returns every link after the first, as a view backed by the links list.
            return getLinks().subList(1, getLinks().size());
        }

        return null;
    }

    /**
     * Builds the address for the article detail request by inserting the guid into a fixed XML
     * feed address.
     */
    public String getFullNewsUrl() {
        return String.format("http://ffa-socceroos-mobileoutlet-articles.performfeeds.com/article/YOUR_OUTLET_KEY/%s?_fmt=xml&_rt=c&_fld=bd,tsr,hl,pt,uuid,img", id);
    }

    public String getArticleExternalUrl() {
        return externalUrl;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public String getText() {
        return text;
    }

    public List<ArticleLink> getLinks() {
        return links;
    }

    public List<Radio> getRadios() {
        return radios;
    }

    public boolean isToIgnore() {
        return isToIgnore;
    }

    public String getDateTimeText() {
        return dateTimeText;
    }

    public String getType(){
        // A video wins over a gallery; a gallery means there is more than one link.
        return getVideo() != null ? "video" : getGalleryImages() != null ? "gallery" : "none";
    }
    public String getVideoId() {
        return getVideo() != null ? getVideo().getId() : null;
    }
    public String getVideoThumbnail() {
        return getVideo() != null ? getVideo().getUrl() : null;
    }

    public String getVideoTitle() {
        return getVideo() != null ? getVideo().getCaption() : null;
    }
    public String getVideoDate() { return getVideo() != null ? getVideo().getDate() : null; }

    public String getVideoDuration() {
        return getVideo() != null ? getVideo().getDuration() : null;
    }

    public String getFormattedDuration(){
        // The text is computed once and cached, but an empty result is computed again on each
        // call. For example, duration 125 gives 2 minutes and 5 seconds, so the text is 2, the min
        // string, 5 and the sec string; duration 45 gives 45 and the sec string. A non-numeric
        // duration is printed and leaves an empty string.
        if(StringUtil.isNullOrEmpty(formatedDuration)) {
            formatedDuration = "";
            if(!StringUtil.isNullOrEmpty(getVideoDuration())) {
                try {
                    int minutes, seconds, secondsTotal = Integer.parseInt(getVideoDuration());
                    minutes = secondsTotal / 60;
                    String min = GApp.instance.getResources().getString(R.string.min);
                    String sec = GApp.instance.getResources().getString(R.string.sec);
                    if (minutes > 0) {
                        seconds = secondsTotal % 60;
                        formatedDuration = String.format("%d %s %d %s", minutes, min, seconds, sec);
                    } else {
                        formatedDuration = String.format("%d %s", secondsTotal, sec);
                    }
                }catch (NumberFormatException nfe){
                    nfe.printStackTrace();
                }
            }
        }
        return formatedDuration;
    }

    public String getDateAndDuration() throws ParseException {
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy", GApp.instance.getLocale());
        SimpleDateFormat sdf = new SimpleDateFormat(GApp.instance.getString(R.string.feed_date_time), GApp.instance.getLocale());
        // Parses the video date with the feed_date_time pattern and rewrites it as month, day and
        // year in upper case, such as JAN 05, 2015. A ParseException reaches the caller.
        String time = df.format(sdf.parse(getVideoDate())).toUpperCase(GApp.instance.getLocale());

        String formatedSeconds = getFormattedDuration();
        // A non-empty duration gets a bar separator; otherwise two spaces join the date and the
        // duration text.
        return String.format(getVideoDuration().length() > 0 ? "%s  |  %s" : "%s  %s", time, formatedSeconds);
    }
}
