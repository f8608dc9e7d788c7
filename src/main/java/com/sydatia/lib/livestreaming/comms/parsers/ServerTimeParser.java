package com.sydatia.lib.livestreaming.comms.parsers;

import com.sydatia.lib.livestreaming.models.ServerTimeDetails;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamLog;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Server time feed parser.
 */
public class ServerTimeParser {

    /** The debug TAG for our logs */
    private static final String DEBUG_TAG = "LsServerTimeParser";

    /** The server date tag */
    private static final String TAG_DATE = "date";
    // date attributes
    private static final String ATTR_DAY = "day";
    private static final String ATTR_HOUR = "hour";
    private static final String ATTR_MINUTE = "minute";
    private static final String ATTR_MONTH = "month";
    private static final String ATTR_SECONDS = "seconds";
    private static final String ATTR_TIME_STAMP = "timestamp";
    private static final String ATTR_VALUE = "value";
    private static final String ATTR_YEAR = "year";

    /** The string data to parse from XML to object(s) in this class */
    private String mDataToParse;

    /**
     * Server time parser.
     * 
     * @param xmlToParse
     *            The XML string to parse.
     */
    public ServerTimeParser(final String xmlToParse) {
        this.mDataToParse = xmlToParse;
    }

    /**
     * Parse the XML response from server to object(s)
     * 
     * @return the parsed server time details, or null
     */
    public Object parse() {
        ServerTimeDetails retVal = null;
        String errorMessage = null;

        try {
            // Create the pull parser
            final XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            final XmlPullParser xpp = factory.newPullParser();

            // Initialise data and string to parse as a starting point
            int eventType = xpp.getEventType();
            // The document is read fully from the string; no network access happens here.
            xpp.setInput(new StringReader(mDataToParse));

            // Parser loop
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = xpp.getName();
                switch (eventType) {
                case (XmlPullParser.START_TAG):
                    // Each date element builds a fresh object, so when several appear the last one
                    // wins.
                    if (name.equals(TAG_DATE)) {
                        // Attributes are read while the parser is positioned on the start tag,
                        // which is the only point where they are available.
                        retVal = getServerTimeDetails(xpp);
                    }
                    break;
                default:
                    break;
                }
                eventType = xpp.next();
            }

        } catch (XmlPullParserException xppe) {
            errorMessage = "Exception in Parsing  : " + xppe.getMessage();
            PGLiveStreamLog.logWarn(DEBUG_TAG, errorMessage);
        } catch (IOException ioe) {
            errorMessage = "Exception in Parsing  : " + ioe.getMessage();
            PGLiveStreamLog.logWarn(DEBUG_TAG, errorMessage);
        }

        // Null when the feed has no date element or fails before reaching one. A date parsed
        // before a later failure is still returned.
        return retVal;
    }

    /**
     * Copies each attribute as a raw string with no range or format checks. An absent attribute
     * leaves that field at its default.
     */
    private ServerTimeDetails getServerTimeDetails(XmlPullParser xpp) {
        ServerTimeDetails tempItem = new ServerTimeDetails();

        // Get date attributes
        if (xpp.getAttributeValue(null, ATTR_DAY) != null) {
            tempItem.setDay(xpp.getAttributeValue(null, ATTR_DAY));
        }
        if (xpp.getAttributeValue(null, ATTR_HOUR) != null) {
            tempItem.setHour(xpp.getAttributeValue(null, ATTR_HOUR));
        }

        if (xpp.getAttributeValue(null, ATTR_MINUTE) != null) {
            tempItem.setMinute(xpp.getAttributeValue(null, ATTR_MINUTE));
        }

        if (xpp.getAttributeValue(null, ATTR_MONTH) != null) {
            tempItem.setMonth(xpp.getAttributeValue(null, ATTR_MONTH));
        }

        if (xpp.getAttributeValue(null, ATTR_SECONDS) != null) {
            tempItem.setSeconds(xpp.getAttributeValue(null, ATTR_SECONDS));
        }

        if (xpp.getAttributeValue(null, ATTR_TIME_STAMP) != null) {
            tempItem.setTimestamp(xpp.getAttributeValue(null, ATTR_TIME_STAMP));
        }
        if (xpp.getAttributeValue(null, ATTR_VALUE) != null) {
            tempItem.setValue(xpp.getAttributeValue(null, ATTR_VALUE));
        }
        if (xpp.getAttributeValue(null, ATTR_YEAR) != null) {
            tempItem.setYear(xpp.getAttributeValue(null, ATTR_YEAR));
        }

        return tempItem;
    }

    /**
     * Ensure the feed is parsable - check for basic errors.
     * 
     * @return true if the feed is parsable, false if not.
     */
    public boolean isFeedParsable() {
        boolean retVal = false;
        // Only checks for a non-null, non-empty string; content is not validated until parse.
        if (mDataToParse != null && mDataToParse.length() > 0) {
            retVal = true;
        }
        return retVal;
    }

}
