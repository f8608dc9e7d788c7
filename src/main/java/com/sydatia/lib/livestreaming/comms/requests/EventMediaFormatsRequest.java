/*
 * Turns an XML HTTP response into an EventMediaFormats result for Volley, building on the
 * XmlRequest base that holds the method, URL, body and listeners. The response body bytes are
 * decoded to a string, handed to MediaFormatParser, and the parsed object becomes either a success
 * or an error response. Null data, a feed the parser rejects, a null parse result, a String parse
 * result and an unknown charset each end in Response.error, so the error listener reports them
 * instead of an exception.
 */
package com.sydatia.lib.livestreaming.comms.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sydatia.lib.livestreaming.comms.parsers.MediaFormatParser;
import com.sydatia.lib.livestreaming.models.EventMediaFormats;

import java.io.UnsupportedEncodingException;

public class EventMediaFormatsRequest extends XmlRequest<EventMediaFormats> {

    public EventMediaFormatsRequest(int aMethod, String aUrl, String aRequestBody, Response.Listener<EventMediaFormats> listener, Response.ErrorListener errorListener) {
        super(aMethod, aUrl, (aRequestBody == null) ? null : aRequestBody.toString(), listener, errorListener);
    }

    public EventMediaFormatsRequest(String url, String requestBody, Response.Listener<EventMediaFormats> listener, Response.ErrorListener errorListener) {
        // A null body selects GET and any non-null body, even an empty one, selects POST; the
        // chosen method is then passed to the full constructor.
        this((requestBody == null) ? Method.GET : Method.POST, url, requestBody, listener, errorListener);
    }

    @Override
    protected Response<EventMediaFormats> parseNetworkResponse(NetworkResponse response) {
        Response lReturn = null;

        try {
            if (response.data != null) {
                // parseCharset takes the charset from the Content-Type header, falling back to
                // Volley's default when none is given; an unknown charset name throws
                // UnsupportedEncodingException, which the catch below turns into a ParseError.
                String xmlString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                MediaFormatParser parser = new MediaFormatParser(xmlString);
                EventMediaFormats serverTimeDetails = new EventMediaFormats();
                if (parser != null && parser.isFeedParsable()) {
                    // parse() returns a plain Object, so its type decides the outcome: a String
                    // carries the parser's error message, and anything else is cast to
                    // EventMediaFormats.
                    Object retVal = parser.parse();
                    if (retVal != null) {
                        // Check if a string was returned (in case of a VolleyError)
                        if (retVal instanceof String) {
                            lReturn = Response.error(new VolleyError(retVal.toString()));
                        } else {
                            serverTimeDetails = (EventMediaFormats) retVal;
                            lReturn = Response.success(serverTimeDetails, HttpHeaderParser.parseIgnoreCacheHeaders(response));
                        }
                    } else {
                        // A parser that accepted the feed but produced nothing gets the same
                        // generic message as unreadable data.
                        lReturn = Response.error(new VolleyError("Error the response is not parseable"));
                    }

                } else {
                    lReturn = Response.error(new VolleyError("Error the response is not parseable"));
                }
            } else {
                lReturn = Response.error(new VolleyError("Error the response is not parseable"));
            }
        } catch (UnsupportedEncodingException e) {
            lReturn = Response.error(new ParseError(e));
        }
        return lReturn;
    }

}
