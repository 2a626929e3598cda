/*
 * Collects a raw string body and its media type and builds a PostStringRequest that posts exactly
 * that string.
 */
package com.sytarix.httpcore.network.builder;

import com.sytarix.httpcore.network.request.PostStringRequest;
import com.sytarix.httpcore.network.request.RequestCall;

import okhttp3.MediaType;

/**
 * Posts one string as the body (a JSON text in this app).
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    /**
     * Left null when never set; PostStringRequest then falls back to plain text in UTF-8.
     */
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // Params are passed along but never encoded into the body; content alone is what gets
        // posted.
        return new PostStringRequest(url, tag, headers, params, content, mediaType, 0).build();
    }
}
