package com.sydatia.lib.livestreaming.comms.requests;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose XML answer the subclass parses; the answer is delivered to the listener.
 */
public abstract class XmlRequest<T> extends Request<T> {

    /**
     * The same charset names the body's encoding in the header and encodes the body bytes; they
     * must stay equal.
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    private final Response.Listener<T> listener;
    private final String requestBody;

    public XmlRequest(int method, String url, String requestBody, Response.Listener<T> listener,
            Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = requestBody;
    }

    @Override
    protected void deliverResponse(T response) {
        // Volley calls this on its delivery thread, only for a parsed answer that was not
        // cancelled.
        listener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/xml; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            // Without a body, no bytes are sent.
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not reached with the charset
            // above.
            return null;
        }
    }

    /**
     * Inside subclasses of XmlRequest this name resolves to this class, which keeps every static
     * helper of Volley's parser and adds the one below.
     */
    protected static class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {

        /**
         * No cache entry, whatever the server's headers say: the server time and the signed
         * stream links are only good when fresh.
         */
        public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response) {
            return null;
        }
    }
}
