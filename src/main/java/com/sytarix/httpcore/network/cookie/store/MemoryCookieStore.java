/*
 * Keeps cookies in a HashMap keyed by URL host, so they live only as long as the process. add
 * merges a new batch into that host's list, replacing stored cookies whose names match. get hands
 * back the live list for a host, creating an empty one when absent. remove and removeAll edit the
 * same map, and getCookies flattens every host's list into a new list.
 */
package com.sytarix.httpcore.network.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 应用内存正常退出时，内存中的cookie，会随着退出而消失
 */
public class MemoryCookieStore implements CookieStore {

    /**
     * 内存中保存cookie的容器
     */
    private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

    /**
     * @describe：每次访问后进行保存覆盖更新做
     */
    @Override
    public void add(HttpUrl uri, List<Cookie> cookie) {
        // 判空
        List<Cookie> find = allCookies.get(uri.host());
        // Matching is by name only, not path or domain. Each incoming cookie drops any stored
        // cookie with the same name, then the whole batch is appended; e.g. stored [a=1, b=2] plus
        // [a=9] becomes [b=2, a=9].
        if (find != null) {
            Iterator<Cookie> newIterator = cookie.iterator();
            while (newIterator.hasNext()) {
                String newName = newIterator.next().name();
                Iterator<Cookie> findIterator = find.iterator();
                while (newName != null && findIterator.hasNext()) {
                    String findName = findIterator.next().name();
                    if (findName != null && newName.equals(findName)) {
                        findIterator.remove();
                    }
                }
            }
            find.addAll(cookie);
        } else {
            // A new host keeps the caller's list object itself, so later adds for this host remove
            // from and append to that list in place.
            allCookies.put(uri.host(), cookie);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        // The stored list is returned, not a copy, and an unknown host gets an empty list
        // recorded, so a caller's edits to the result change the store.
        List<Cookie> cookies = allCookies.get(uri.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(uri.host(), cookies);
        }
        return cookies;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }


    /**
     * 获取所有保存的 cookie
     */
    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        for (String key : allCookies.keySet()) {
            cookies.addAll(allCookies.get(key));
        }
        return cookies;
    }


    /**
     * @describe:移除cookie
     */
    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        if (cookie != null && cookies != null) {
            // Removal goes through List.remove, so it only succeeds for a stored cookie that
            // equals the argument under Cookie.equals.
            return cookies.remove(cookie);
        }
        return false;
    }
}
