/*
 * Describes an outgoing HTTP request as a URL plus an optional body, where a null body means no
 * content. The body keeps its media type and text. writeTo encodes the text as UTF-8 bytes into
 * the caller's stream without flushing or closing it.
 */
package ru.pelraro.mrgservice.internal.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.Charset;

public final class HttpRequest {
    private final URL url;
    private final Body body;

    public HttpRequest(@NonNull URL url, @Nullable Body body) {
        this.url = url;
        this.body = body;
    }

    @NonNull
    public URL url() {
        return url;
    }

    @Nullable
    public Body body() {
        return body;
    }

    public static final class Body {
        private final MediaType contentType;
        private final String content;

        public Body(@NonNull MediaType contentType, @NonNull String content) {
            this.contentType = contentType;
            this.content = content;
        }

        @NonNull
        public MediaType contentType() {
            return contentType;
        }

        public void writeTo(@NonNull OutputStream out) throws IOException {
            // Characters outside ASCII take several bytes, so "é" writes two.
            out.write(content.getBytes(Charset.forName("UTF-8")));
        }
    }
}
