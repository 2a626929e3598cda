/*
 * Builds a GET call by appending every param to the url's query, then hands the finished url to
 * GetRequest and returns that request's RequestCall.
 */
package com.sytarix.httpcore.network.builder;

import com.sytarix.httpcore.network.request.GetRequest;
import com.sytarix.httpcore.network.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * The params go into the URL's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        String fullUrl = url;
        // With a null url, or null or empty params, the url passes through untouched; HttpUrl.get
        // runs only when there are params, so only then does a malformed url throw here.
        if (url != null && params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            fullUrl = urlBuilder.build().toString();
        }
        // The params still go along even though they are already in the url; timeout 0 keeps the
        // client's own timeouts.
        return new GetRequest(fullUrl, tag, headers, params, null, 0).build();
    }
}
