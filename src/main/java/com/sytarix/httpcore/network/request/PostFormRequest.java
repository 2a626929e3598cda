/*
 * Builds the POST body at send time from the params and the builder's file list, choosing the
 * encoding by whether that list has entries. The url, tag and headers are already on the inherited
 * Request.Builder, so buildRequest only adds the method and the body.
 */
package com.sytarix.httpcore.network.request;

import com.sytarix.httpcore.network.builder.PostFormBuilder.FileInput;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Without files the params go url-encoded; with files everything goes as multipart/form-data.
 */
public class PostFormRequest extends OkHttpRequest {
    private final List<FileInput> files;

    public PostFormRequest(String url, Object tag, Map<String, String> headers, Map<String, String> params, List<FileInput> files, int timeout) {
        super(url, tag, headers, params, timeout);
        this.files = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // A null or empty list selects a url-encoded body; null params then give an empty form
        // body rather than failing.
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
            return form.build();
        }
        // MultipartBody.FORM sets the multipart/form-data type, so params and files travel as
        // parts of one body.
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        for (FileInput input : files) {
            // The type is guessed from the filename's extension alone: "scan.png" gives image/png,
            // while an unknown or missing extension gives null and so falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(input.filename);
            MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
            // The file is not read here; its bytes are streamed when OkHttp writes the body.
            multipart.addFormDataPart(input.key, input.filename, RequestBody.create(mediaType, input.file));
        }
        return multipart.build();
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // Reuses the one builder created with this request, so each generateRequest call yields a
        // new Request with identical headers and body.
        return builder.post(requestBody).build();
    }
}
