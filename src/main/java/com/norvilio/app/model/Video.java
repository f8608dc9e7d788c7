/*
 * Video item parsed from XML. After parsing, build converts the publish time to epoch milliseconds
 * and picks the widest thumbnail. getVideoUrl sorts the content files into low, medium and high
 * bitrate bands and returns one matching the quality setting. The duration in seconds becomes a
 * localised minutes-and-seconds label, built on the first call and reused while it is non-empty.
 */
package com.norvilio.app.model;

import android.util.Log;

import com.norvilio.R;
import com.norvilio.core.GApp;
import com.norvilio.core.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class Video {
    @Attribute(name = "publishedTime", required = false)
    private String dateTimeText;
    /**
     * Epoch milliseconds; 0 when publishedTime is missing or fails to parse.
     */
    private long date;

    @Attribute(name = "id", required = false)
    private String id;

    @Attribute(name = "title", required = false)
    private String title = "";

    /**
     * Required is true, so parsing fails when the duration attribute is absent.
     */
    @Attribute(name = "duration", required = true)
    private String duration = "";

    @ElementList(entry = "thumbnail", inline = true, required = false)
    @Path("media")
    private ArrayList<VideoImage> images;

    @ElementList(entry = "content", inline = true, required = false)
    @Path("media")
    private ArrayList<VideoFile> videoFiles;

    private VideoImage image;
    /**
     * Cache for getFormattedDuration; an empty value is recomputed on each call.
     */
    private String formatedDuration;


    @Commit
    public void build() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK);

        try {
            if (!StringUtil.isNullOrEmpty(dateTimeText))
                date = format.parse(dateTimeText).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pick the widest thumbnail
        if (images != null && images.size() > 0) {
            // Starts from the first thumbnail. Only a strictly wider image replaces it, so on
            // equal widths the earlier one is kept.
            image = images.get(0);
            for (VideoImage im : images) {
                if (im.getWidth() > image.getWidth())
                    image = im;
            }
        }
    }
    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public VideoImage getImage() {
        return image;
    }

    public List<VideoFile> getVideoFiles(){
        return videoFiles;
    }

    /**
     * Returns the URL of the first file, in list order, whose bitrate is below 800000; null when
     * there is none.
     */
    private String getLowVideoUrl(){
        String result = null;
        if (videoFiles != null && videoFiles.size() != 0) {
            for (VideoFile video : videoFiles) {
                if (video.getBitrate() < VideoFile.VIDEO_MEDIUM_BITRATE) {
                    result = video.getUrl();
                    break;
                }
            }
        }
        return result;

    }

    /**
     * First file with a bitrate from 800000 up to, but not including, 1200000.
     */
    private String getMediumVideoUrl(){
        String result = null;
        if (videoFiles != null && videoFiles.size() != 0) {
            for (VideoFile video : videoFiles) {
                if (video.getBitrate() >= VideoFile.VIDEO_MEDIUM_BITRATE &&
                        video.getBitrate() < VideoFile.VIDEO_HIGH_BITRATE) {
                    result = video.getUrl();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * First file with a bitrate of 1200000 or more.
     */
    private String getHighVideoUrl(){
        String result = null;
        if (videoFiles != null && videoFiles.size() != 0) {
            for (VideoFile video : videoFiles) {
                if (video.getBitrate() >= VideoFile.VIDEO_HIGH_BITRATE) {
                    result = video.getUrl();
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Setting 0 tries low, then medium, then high; 1 tries medium, low, high; 2 tries high,
     * medium, low. Returns "" when no band has a usable URL or the setting is any other value, and
     * null when there are no files. Example: setting 1 with files at 500000 and 1500000 returns
     * the 500000 URL.
     */
    public String getVideoUrl(){
        if (videoFiles != null && videoFiles.size() != 0) {
            int video_quality = GApp.instance.getSettings().getVideoQuality();
            Log.d("getStreamUrl, video_quality = ", String.valueOf(video_quality));
            String lowQualityUrl = getLowVideoUrl();
            String medQualityUrl = getMediumVideoUrl();
            String highQualityUrl = getHighVideoUrl();

            // Prefer the chosen quality, then fall back to the others
            switch (video_quality) {
                case 0:
                    if (!StringUtil.isNullOrEmpty(lowQualityUrl)) {
                        return lowQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(medQualityUrl)) {
                        return medQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(highQualityUrl)) {
                        return highQualityUrl;
                    }
                    break;
                case 1:
                    if (!StringUtil.isNullOrEmpty(medQualityUrl)) {
                        return medQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(lowQualityUrl)) {
                        return lowQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(highQualityUrl)) {
                        return highQualityUrl;
                    }
                    break;
                case 2:
                    if (!StringUtil.isNullOrEmpty(highQualityUrl)) {
                        return highQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(medQualityUrl)) {
                        return medQualityUrl;
                    } else if (!StringUtil.isNullOrEmpty(lowQualityUrl)) {
                        return lowQualityUrl;
                    }
                    break;
            }
            return "";
        }
        return null;
    }

    /**
     * Reads duration as whole seconds. "125" gives 2 and 5 joined with the localised min and sec
     * strings; "45" gives 45 and sec only. Non-numeric text is printed and leaves "".
     */
    public String getFormattedDuration() {
        if (StringUtil.isNullOrEmpty(formatedDuration)) {
            formatedDuration = "";
            if (duration.length() > 0) {
                try {
                    int time = Integer.parseInt(duration);
                    int min = time / 60;
                    String minutes = GApp.instance.getResources().getString(R.string.min);
                    String seconds = GApp.instance.getResources().getString(R.string.sec);

                    if (min > 0) {
                        formatedDuration = String.format("%d %s %d %s", min, minutes, time % 60,
                                seconds);
                    } else {
                        formatedDuration = String.format("%d %s", time, seconds);
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
            }
        }
        return formatedDuration;
    }

    /**
     * Formats the date with the app locale as month, day and year in upper case. It joins the
     * duration label with "  |  " when the duration text is non-empty, otherwise with two spaces.
     * A date of 0 shows the epoch start.
     */
    public String getDateAndDuration() {
        SimpleDateFormat df = new SimpleDateFormat("MMM dd, yyyy", GApp.instance.getLocale());
        String time = df.format(new Date(getDate())).toUpperCase(GApp.instance.getLocale());
        String duration = getFormattedDuration();
        return String.format(getDuration().length() > 0 ? "%s  |  %s" : "%s  %s", time, duration);
    }
}
