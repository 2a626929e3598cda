/*
 * Lets an object expose the CookieStore it keeps cookies in.
 */
package com.sytarix.httpcore.network.cookie.store;

/**
 * 获取cookie存储模型的链接
 */
public interface HasCookieStore {

    CookieStore getCookieStore();

}
