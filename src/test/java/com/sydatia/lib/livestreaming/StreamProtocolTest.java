/*
 * Checks the live-stream parsers, link selection and error texts without a network. Media format
 * XML is built from small helpers and parsed, and the server time parser reads a list of dates.
 * PGLiveStreamUtils picks stream links by quality from the parsed formats, and VideoLinks is
 * passed through a Parcel. LiveStreamErrorResponse turns Volley errors into user messages.
 */
package com.sydatia.lib.livestreaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.norvilio.core.GApp;
import com.sydatia.lib.livestreaming.api.models.LiveStreamErrorResponse;
import com.sydatia.lib.livestreaming.comms.parsers.MediaFormatParser;
import com.sydatia.lib.livestreaming.comms.parsers.ServerTimeParser;
import com.sydatia.lib.livestreaming.models.EncoderType;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;
import com.sydatia.lib.livestreaming.models.MediaQuality;
import com.sydatia.lib.livestreaming.models.VideoLinks;
import com.sydatia.lib.livestreaming.utils.PGLiveStreamUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StreamProtocolTest {

    /**
     * Builds one mediaFormat element: alias goes into playerAlias and url into streamLaunchCode.
     */
    private static String format(String id, String alias, String url) {
        return "<mediaFormat id=\"" + id + "\"><playerAlias>" + alias + "</playerAlias><streamLaunchCode>" + url + "</streamLaunchCode></mediaFormat>";
    }

    /**
     * Wraps the body in an event with id 123456 and returns whatever parse gives: an
     * EventMediaFormats, or the error text as a String when the error wins.
     */
    private static Object formats(String body) {
        return new MediaFormatParser("<?xml version=\"1.0\" encoding=\"UTF-8\"?><eventMediaFormats><event id=\"123456\">" + body + "</event></eventMediaFormats>").parse();
    }

    @Test
    public void theServerTimeIsTheLastDatesMinuteStamp() {
        // The parser takes the last listed date and runs year, month, day, hour and minute
        // together, so 2013, 11, 06, 18, 27 becomes 201311061827 and the seconds are dropped.
        ServerTimeParser parser = new ServerTimeParser("<serverTime><date year=\"2012\" month=\"01\" day=\"01\" hour=\"00\" minute=\"00\"/>"
                + "<date year=\"2013\" month=\"11\" day=\"06\" hour=\"18\" minute=\"27\" seconds=\"56\"/></serverTime>");
        assertTrue(parser.isFeedParsable());
        assertEquals("201311061827", parser.parse().toString());
        // A feed with no date parses to null.
        assertNull(new ServerTimeParser("<serverTime/>").parse());
    }

    @Test
    public void mediaFormatsWinOverAnErrorUnlessTheErrorIsAllThereIs() {
        // An error placed between formats does not stop the formats from being returned, and only
        // one format is kept.
        EventMediaFormats parsed = (EventMediaFormats) formats(format("1", "iphone", "http://stream.example/high.m3u8")
                + "<error>invalidkey</error>" + format("2", "iphone3", "http://stream.example/low.m3u8"));
        assertEquals("123456", parsed.getEventId());
        assertEquals(1, parsed.getMediaFormatDetails().size());
        assertEquals(EncoderType.HLS_LOW, parsed.getMediaFormatDetails().get(0).getMediaEncoderType());
        // With a single format followed by an error, the parser returns the error text instead of
        // the formats.
        assertEquals("geoblocked", formats(format("1", "iphone", "http://stream.example/high.m3u8") + "<error>geoblocked</error>"));
    }

    @Test
    public void theDefaultStreamIsTheHlsOneOfTheQuality() {
        EventMediaFormats all = (EventMediaFormats) formats(format("1", "iphone", "http://stream.example/high.m3u8")
                + format("2", "iphone3", "http://stream.example/low.m3u8") + format("3", "androidmed", "rtsp://stream.example/mid")
                + format("4", "flashplayer", "rtmp://stream.example/unknown"));
        // At HIGH, the default is the high HLS link, while the RTSP link stays available under
        // ANDROID_MID.
        VideoLinks high = PGLiveStreamUtils.refineMediaFormats(GApp.instance, all, MediaQuality.HIGH);
        assertEquals("http://stream.example/high.m3u8", high.getDefaultStreamUrl());
        assertEquals("rtsp://stream.example/mid", high.get(EncoderType.ANDROID_MID));
        // Four formats go in and three are kept: the rtmp one, whose alias matches no encoder
        // type, is dropped.
        assertEquals("the unknown alias is dropped", 3, high.getSize());
        Parcel parcel = Parcel.obtain();
        high.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before the links
        // are read back.
        parcel.setDataPosition(0);
        assertEquals("handed on in a parcel", "rtsp://stream.example/mid", ((VideoLinks) VideoLinks.CREATOR.createFromParcel(parcel)).get(EncoderType.ANDROID_MID));
        // At LOW, the default switches to the low HLS link from the same formats.
        assertEquals("http://stream.example/low.m3u8", PGLiveStreamUtils.refineMediaFormats(GApp.instance, all, MediaQuality.LOW).getDefaultStreamUrl());

        EventMediaFormats wab = (EventMediaFormats) formats(format("1", "iphonewab", "http://stream.example/wab.m3u8"));
        // A single wab HLS format becomes the default at MID.
        assertEquals("http://stream.example/wab.m3u8", PGLiveStreamUtils.refineMediaFormats(GApp.instance, wab, MediaQuality.MID).getDefaultStreamUrl());
        EventMediaFormats none = (EventMediaFormats) formats(format("1", "androidhi", "rtsp://stream.example/hi"));
        // With no HLS format, the default is the empty string rather than null.
        assertEquals("", PGLiveStreamUtils.refineMediaFormats(GApp.instance, none, MediaQuality.HIGH).getDefaultStreamUrl());
    }

    @Test
    public void errorsBecomeTheirMessages() {
        // Each known error keyword maps to a message with its code in brackets.
        assertEquals("This content is not visible in your region (LS10316)", new LiveStreamErrorResponse(new VolleyError("geoblocked")).getFeedError());
        assertEquals("An error occurred launching the content (LS10300)", new LiveStreamErrorResponse(new VolleyError("invalidkey")).getFeedError());
        assertEquals("The event has not started (LS20210)", new LiveStreamErrorResponse(new VolleyError("eventnotstarted")).getFeedError());
        // Keywords match case-sensitively, so a capitalised keyword falls back to the generic
        // message, without a code.
        assertEquals("matched exactly", "An error occurred launching the content", new LiveStreamErrorResponse(new VolleyError("Geoblocked")).getFeedError());
        // Connection and timeout errors get their own messages, with no code.
        assertEquals("The Internet connection appears to be offline", new LiveStreamErrorResponse(new NoConnectionError()).getFeedError());
        assertEquals("The network connected timed out", new LiveStreamErrorResponse(new TimeoutError()).getFeedError());
    }
}
