package com.sydatia.lib.livestreaming.comms.parsers;

import com.sydatia.lib.livestreaming.core.PGLiveStreamManager;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;
import com.sydatia.lib.livestreaming.models.MediaFormatDetails;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Event media format  feed parser.
 */
public class MediaFormatParser {

    /** The debug TAG for our logs */
    private static final String DEBUG_TAG = "LsMediaFormatParser";

    /** The event id tag */
    private static final String TAG_EVENT_ID = "event";

    /** The media format tag */
    private static final String TAG_MEDIA_FORMAT = "mediaFormat";

    /** The player alias tag */
    private static final String TAG_MEDIA_ALIAS = "playerAlias";

    /** The stream launch code tag */
    private static final String TAG_STREAM_LAUNCH_CODE = "streamLaunchCode";


    /** The error response tag */
    private static final String TAG_ERROR = "error";

    /** The id attribute */
    private static final String ATTR_ID = "id";

    /** The string data to parse from XML to object(s) in this class */
    private String mDataToParse;

    /**
     * Temporary item to hold media format details
     * 
     */
    private MediaFormatDetails mMediaFormatItem;

    /**
     * Temporary item to hold the event media formats
     * 
     */
    private final EventMediaFormats mEventMediaFormats = new EventMediaFormats();

    /**
     * Media format feed parser
     * 
     * @param xmlToParse
     *            The XML string to parse.
     */
    public MediaFormatParser(final String xmlToParse) {
        this.mDataToParse = xmlToParse;
    }

    /**
     * Parse the XML response from server to object(s)
     * 
     * @return the parsed event media formats, the error text from the feed, or null
     */
    public Object parse() {
        String errorMessage = null;
        Object retVal = null;

        try {
            // Create the pull parser
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            final XmlPullParser xpp = factory.newPullParser();

            // Initialise data and string to parse as a starting point
            int eventType = xpp.getEventType();
            // All parsing is in memory; an IOException here can only come from the reader.
            xpp.setInput(new StringReader(mDataToParse));

            // Parser loop
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text and document events, so name is only dereferenced in
                // the tag cases.
                String name = xpp.getName();
                switch (eventType) {
                case (XmlPullParser.START_TAG):
                    // A mediaFormat opens a new item. Its id may be null if the attribute is
                    // absent.
                    if (name.equals(TAG_MEDIA_FORMAT)) {
                        // We've started a new media format
                        mMediaFormatItem = new MediaFormatDetails();

                        // Get and store the media format details
                        final String mediaFormatId = xpp.getAttributeValue(null, ATTR_ID);
                        mMediaFormatItem.setMediaFormatId(mediaFormatId);
                    } else if (name.equals(TAG_STREAM_LAUNCH_CODE)) {
                        // Tag to hold the media format stream url
                        if (mMediaFormatItem != null) {
                            // nextText leaves the parser on the matching end tag, so the next() at
                            // the bottom of the loop moves past it.
                            String streamLaunchCode = xpp.nextText();
                            if (streamLaunchCode != null && streamLaunchCode.length() > 0) {
                                // Whitespace around the launch code is removed. A code made only
                                // of whitespace is stored as an empty string.
                                streamLaunchCode = streamLaunchCode.trim();
                                mMediaFormatItem.setStreamUrl(streamLaunchCode);
                            }
                        }
                    } else if (name.equals(TAG_MEDIA_ALIAS)) {
                        
                        // Tag to hold the media format media encoder
                        if (mMediaFormatItem != null) {
                            String mediaalias = xpp.nextText();
                            if (mediaalias != null && mediaalias.length() > 0) {
                            	mediaalias = mediaalias.trim();
                            	mMediaFormatItem.setMediaEncoderType(mediaalias);
                            }
                        }
                    } else if (name.equals(TAG_ERROR)) {
                        // Errors such as invalid event id or event over are returned inside an error tag
                        final String err = xpp.nextText();
                        if (err != null && err.trim().length() > 0) {
                            // The raw, untrimmed error text is kept as the result.
                            errorMessage = err;
                            // An error in the feed discards the media formats parsed so far
                            if (mEventMediaFormats != null && mEventMediaFormats.getMediaFormatDetails() != null) {
                                // Clears only the formats parsed so far. Formats after the error
                                // tag are still collected and then replace the error text as the
                                // result.
                                mEventMediaFormats.getMediaFormatDetails().clear();
                            }
                            retVal = errorMessage;
                        }
                    } else if (name.equals(TAG_EVENT_ID)) {
                        // Get and store the event id
                        final String eventId = xpp.getAttributeValue(null, ATTR_ID);
                        mEventMediaFormats.setEventId(eventId);
                    }
                    break;
                case (XmlPullParser.END_TAG):
                    // Only a closed mediaFormat element is added, so an item cut short by bad XML
                    // is dropped.
                    if (name.equals(TAG_MEDIA_FORMAT)) {
                        // End of <mediaFormat> tag so add the latest result to our list
                        if (mMediaFormatItem != null) {
                            mEventMediaFormats.addMediaFormat(mMediaFormatItem);
                        }

                        mMediaFormatItem = null;
                    }
                    break;
                default:
                    break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException xppe) {
            // On a parse failure the loop stops. Formats completed before the failure are still
            // returned below.
            errorMessage = "Exception in Parsing  : " + xppe.getMessage();
            PGLiveStreamLog.logWarn(DEBUG_TAG, errorMessage);
        } catch (IOException ioe) {
            errorMessage = "Exception in Parsing  : " + ioe.getMessage();
            PGLiveStreamLog.logWarn(DEBUG_TAG, errorMessage);
        }

        // Print the results for debugging purposes
        if (PGLiveStreamManager.getInstance().isEnableDebug() && (mEventMediaFormats.getMediaFormatDetails() != null)) {
            for (int i = 0; i < mEventMediaFormats.getMediaFormatDetails().size(); i++) {
                PGLiveStreamLog.logDebug(DEBUG_TAG,
                        "Media Format : " + mEventMediaFormats.getMediaFormatDetails().get(i).getMediaFormatId() + " : "
                                + mEventMediaFormats.getMediaFormatDetails().get(i).getStreamUrl());
            }
        }

        // A non-empty format list always takes precedence over an error message. An empty one
        // leaves retVal as the error text, or null.
        if (mEventMediaFormats != null && mEventMediaFormats.getMediaFormatDetails() != null
                && mEventMediaFormats.getMediaFormatDetails().size() > 0) {
            retVal = mEventMediaFormats;
        }

        return retVal;
    }

    /**
     * Ensure the feed is parsable - check for basic errors.
     * 
     * @return true if the feed is parsable, false if not.
     */
    public boolean isFeedParsable() {
        boolean retVal = false;
        // Only checks for a non-null, non-empty string; malformed XML still passes.
        if (mDataToParse != null && mDataToParse.length() > 0) {
            retVal = true;
        }
        return retVal;
    }

}
