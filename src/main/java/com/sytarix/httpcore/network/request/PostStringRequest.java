/*
 * Posts one string as the whole request body under the given media type, or under plain text in
 * UTF-8 when none is given.
 */
package com.sytarix.httpcore.network.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringRequest extends OkHttpRequest {
    /**
     * Parsed once for all instances and used whenever the builder passes no media type.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private final String content;
    private final MediaType mediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, String content, MediaType mediaType, int timeout) {
        super(url, tag, headers, params, timeout);
        this.content = content;
        // The fallback is applied here, in the constructor, so buildRequestBody never sees a null
        // type.
        this.mediaType = mediaType != null ? mediaType : MEDIA_TYPE_PLAIN;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // When the media type names no charset, OkHttp encodes the string as UTF-8 and adds that
        // charset to the content type.
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
