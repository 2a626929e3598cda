/*
 * Collects params and file parts for a POST form and builds a PostFormRequest from them; the files
 * list decides the encoding there, url-encoded when empty and multipart otherwise.
 */
package com.sytarix.httpcore.network.builder;

import com.sytarix.httpcore.network.request.PostFormRequest;
import com.sytarix.httpcore.network.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A form post; with files added it goes as multipart.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    /**
     * Never null, so PostFormRequest gets an empty list rather than null when no file was added.
     */
    private final List<FileInput> files = new ArrayList<>();

    /**
     * Each call appends a part, so the same name added twice sends two parts in insertion order.
     */
    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new FileInput(name, filename, file));
        return this;
    }

    @Override
    public RequestCall build() {
        // The list itself is passed, not a copy, so a file added after build still reaches the
        // request when it is generated.
        return new PostFormRequest(url, tag, headers, params, files, 0).build();
    }

    /**
     * One file part: key is the form field name, filename also drives the guessed content type.
     */
    public static class FileInput {
        public final String key;
        public final String filename;
        public final File file;

        public FileInput(String key, String filename, File file) {
            this.key = key;
            this.filename = filename;
            this.file = file;
        }
    }
}
