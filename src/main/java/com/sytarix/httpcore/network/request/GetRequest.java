/*
 * Builds a plain GET request on top of OkHttpRequest and its inherited builder. A media type is
 * kept, defaulting to JSON, and buildRequestBody returns an empty body of that type, but
 * buildRequest ignores the body and sends a GET.
 */
package com.sytarix.httpcore.network.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends OkHttpRequest {

    private static MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private MediaType mediaType;

    public GetRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, MediaType mediaType, int timeout) {
        super(url, tag, headers, params, timeout);
        this.mediaType = mediaType;
        if (this.mediaType == null) {
            this.mediaType = MEDIA_TYPE_JSON;
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, "");
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.get().build();
    }
}
