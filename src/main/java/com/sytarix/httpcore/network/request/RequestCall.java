/*
 * Runs one OkHttpRequest asynchronously on the shared client from OkHttpUtils and turns each
 * outcome into exactly one callback result. Every outcome reaches the caller through OkHttpUtils'
 * send methods, never through the callback directly, so delivery follows whatever threading those
 * methods apply.
 */
package com.sytarix.httpcore.network.request;

import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.callback.Callback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Sends the request on OkHttp's threads. A transport failure, a cancel, a non-2xx status or a
 * parse failure reaches onError; the parsed body reaches onResponse; both on the main thread.
 */
public class RequestCall {
    /**
     * The request is regenerated from this object on every execute, so one RequestCall can be
     * executed again.
     */
    private final OkHttpRequest okHttpRequest;

    public RequestCall(OkHttpRequest okHttpRequest) {
        this.okHttpRequest = okHttpRequest;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        OkHttpClient client = utils.getOkHttpClient();
        int timeout = okHttpRequest.getTimeout();
        // Only a positive timeout derives a per-call client; newBuilder keeps the shared client's
        // dispatcher and connection pool, so the call still counts among the shared client's
        // running calls.
        if (timeout > 0) {
            // For example, a timeout of 5000 sets the connect, read and write limits to 5 s each
            // for this call only.
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        // The id is fixed at 0, so every callback receives 0 here.
        final int id = 0;
        client.newCall(okHttpRequest.generateRequest()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                utils.sendFailResultCallback(call, e, callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled after its reply arrived is still reported as a failure, not
                    // parsed.
                    if (call.isCanceled()) {
                        utils.sendFailResultCallback(call, new IOException("Canceled!"), callback, id);
                    } else if (!response.isSuccessful()) {
                        // Any status outside 200..299 fails with the code in the message, e.g. a
                        // 404 ends with "is : 404".
                        utils.sendFailResultCallback(call, new IOException("request failed, response's code is : " + response.code()), callback, id);
                    } else {
                        // Parsing runs here on OkHttp's thread, and only its result is handed on
                        // for delivery.
                        utils.sendSuccessResultCallback(callback.parseNetworkResponse(response, id), callback, id);
                    }
                } catch (Exception e) {
                    // Any exception thrown by the parser, or by either send method, becomes an
                    // onError.
                    utils.sendFailResultCallback(call, e, callback, id);
                } finally {
                    // Closing in finally releases the response body on every path, including parse
                    // failures.
                    response.close();
                }
            }
        });
    }
}
