/*
 * OkHttp interceptor that rebuilds every outgoing request with Accept and Content-Type set to
 * application/json. It keeps the original URL, method and body, then passes the request down the
 * chain.
 */
package app.network;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Provides additional headers to all outgoing request, ensure content is in JSON format
 */
public final class JsonHeadersInterceptor implements Interceptor {
    /**
     * One shared instance is enough because intercept keeps no state in fields.
     */
    public static final JsonHeadersInterceptor INSTANCE = new JsonHeadersInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Headers.Builder.add appends rather than replaces, so a request that already carries
        // these headers leaves with both values. Requests without a body also get Content-Type.
        headersBuilder.add("Accept", "application/json");
        headersBuilder.add("Content-Type", "application/json");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        Headers headers = headersBuilder.build();
        // The request's own builder keeps its tags.
        return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
    }
}
