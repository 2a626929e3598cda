/*
 * Defines cookie storage keyed by request URL: add a batch, look up, remove one, clear all, and
 * list every stored cookie.
 */
package com.sytarix.httpcore.network.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * @describe：cookie存储接口
 */
public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    boolean removeAll();

    List<Cookie> getCookies();

    boolean remove(HttpUrl uri, Cookie cookie);

}
