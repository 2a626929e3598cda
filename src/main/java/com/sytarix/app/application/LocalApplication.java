package com.sytarix.app.application;

import android.app.Application;
import android.text.TextUtils;

import com.sytarix.httpcore.network.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class LocalApplication extends Application {

    private static LocalApplication sInstance;

    public static LocalApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(toBackend(chain.request())))
                .build();
        OkHttpUtils.initClient(client);
    }

    /**
     * The backend setting: the system property backend.url, else the environment variable
     * BACKEND_URL (e.g. http://127.0.0.1:8080). When set, every request goes to its scheme, host
     * and port, keeping its own path and query; unset, the URL in the code stands. Read on each
     * request, so it may be set after the application has started.
     */
    private static Request toBackend(Request request) {
        String backend = System.getProperty("backend.url");
        if (TextUtils.isEmpty(backend)) {
            backend = System.getenv("BACKEND_URL");
        }
        HttpUrl base = TextUtils.isEmpty(backend) ? null : HttpUrl.parse(backend);
        if (base == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}
