/*
 * A Spring client interceptor that writes a fixed map of headers onto each outgoing request and
 * then passes it on down the execution chain.
 */
package com.fenrinex.core.load.model;

import java.io.IOException;
import java.util.Map;

import org.springframework.http.HttpRequest;
import org.springframework.http.client.ClientHttpRequestExecution;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.ClientHttpResponse;

/**
 * Sets the given headers on every request the template sends.
 */
public class CustomHeaderInterceptor implements ClientHttpRequestInterceptor {

    private final Map<String, String> headers;

    public CustomHeaderInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public ClientHttpResponse intercept(HttpRequest request, byte[] body, ClientHttpRequestExecution execution) throws IOException {
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // set replaces any value already held under that name, so a header set earlier in the
            // chain is overwritten rather than duplicated.
            request.getHeaders().set(header.getKey(), header.getValue());
        }
        // Passing the request on through execution is what sends it; the body goes through
        // unchanged.
        return execution.execute(request, body);
    }
}
