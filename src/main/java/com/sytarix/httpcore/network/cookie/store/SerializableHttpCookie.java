/*
 * Wraps an OkHttp Cookie so it can pass through Java serialization, writing its fields one by one
 * because the Cookie reference itself is transient. writeObject stores name, value, expiry,
 * domain, path and four flags in a fixed order, and readObject must read them in exactly that
 * order to rebuild a Cookie with Cookie.Builder. After deserialization the transient cookie field
 * is null, so getCookie returns the rebuilt clientCookie instead.
 */
package com.sytarix.httpcore.network.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * @desc：序列化cookie
 */
public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;

    private final transient Cookie cookie;
    // 反序列化后得到的cookie
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * On a freshly constructed instance clientCookie is null, so the wrapped cookie is returned;
     * after readObject the rebuilt one wins.
     */
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }


    /**
     * @desc：序列化一个对象
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Cookie cookie = getCookie();
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        // The expiry is a primitive long, so readObject must use readLong at this same position.
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    /**
     * @desc：反序列化一个对象
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 由 expiresAt 决定，读出后不使用
        in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = builder.expiresAt(expiresAt);

        // 设置为该usrl下 有效
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);

        // 仅满足https
        if (secure)
            builder = builder.secure();
        builder = httpOnly ? builder.httpOnly() : builder;
        // The result goes into clientCookie because the final cookie field cannot be assigned
        // during deserialization.
        clientCookie = builder.build();

    }
}
