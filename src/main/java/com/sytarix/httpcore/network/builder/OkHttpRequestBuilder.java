/*
 * Holds the settings every request shares (url, tag, headers, params) for a subclass's build,
 * which turns them into a RequestCall. The generic T is the concrete builder, so each setter
 * returns that builder's own type and calls chain straight into subclass-only methods. Maps are
 * kept by reference, not copied, so a caller's later changes to them are still visible to a
 * request built afterwards.
 */
package com.sytarix.httpcore.network.builder;

import com.sytarix.httpcore.network.request.RequestCall;

import java.util.Map;

/**
 * Each setter returns the concrete builder, so calls chain without casts.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    /**
     * The unchecked cast holds because every subclass names itself as T, as in PostFormBuilder
     * extends OkHttpRequestBuilder<PostFormBuilder>.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public abstract RequestCall build();
}
