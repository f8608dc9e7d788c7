/*
 * Turns an XML HTTP response into a ServerTimeDetails result for Volley, decoding the body with
 * the header charset and passing it to ServerTimeParser. The short constructor passes 0 for a null
 * body and 1 otherwise, which are Volley's GET and POST method values.
 */
package com.sydatia.lib.livestreaming.comms.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.sydatia.lib.livestreaming.comms.parsers.ServerTimeParser;
import com.sydatia.lib.livestreaming.models.ServerTimeDetails;

import java.io.UnsupportedEncodingException;

public class ServerTimeRequest extends XmlRequest<ServerTimeDetails> {

	public ServerTimeRequest(int aMethod, String aUrl, String aRequestBody,
			Listener<ServerTimeDetails> listener,
			ErrorListener errorListener) {
		super(aMethod,aUrl,(aRequestBody == null) ? null : aRequestBody.toString(), listener, errorListener);
	}
	
	public ServerTimeRequest(String url, String requestBody,
			Listener<ServerTimeDetails> listener,
			ErrorListener errorListener) {
		// For example, a null requestBody gives method 0, a GET with no body.
		this((requestBody == null)?0:1,url,requestBody, listener, errorListener);
	}

	@Override
	protected Response<ServerTimeDetails> parseNetworkResponse(NetworkResponse response) {
		Response lReturn = null;
		
		try {
			if(response.data != null) {
				String xmlString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
				ServerTimeParser parser = new ServerTimeParser(xmlString);
				
				if(parser != null && parser.isFeedParsable()) 
				{
					// The parse result is cast directly, and a null result falls through to the
					// generic not-parseable error rather than a success.
					ServerTimeDetails serverTimeDetails = (ServerTimeDetails)parser.parse();
					if(serverTimeDetails != null) {
						lReturn = Response.success(serverTimeDetails, HttpHeaderParser.parseIgnoreCacheHeaders(response));
					} else {
						lReturn = Response.error(new VolleyError("Error the response is not parseable"));
					}
				} else {
					lReturn = Response.error(new VolleyError("Error the response is not parseable"));
				}
			} else {
				lReturn = Response.error(new VolleyError("Error the response is not parseable"));
			}
		} catch (UnsupportedEncodingException e) {
            // Reached when the charset named in the headers is not supported, so the failure
            // arrives as a ParseError instead of a VolleyError.
            lReturn = Response.error(new ParseError(e));
		}
    	return lReturn;
	}

}
