package app.network;

import d.i.i;

import e.a0;
import e.b0;
import e.c0;
import e.h0;
import e.k0;
import e.l0;
import e.q0.h.g_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides additional headers to all outgoing request, ensure content is in JSON format
 */
public final class JsonHeadersInterceptor implements c0 {
    public static final JsonHeadersInterceptor INSTANCE = new JsonHeadersInterceptor();

    @Override
    public final l0 a(c0.a_2 chain) {
        g_2 realChain = (g_2) chain;
        h0 request = realChain.f;
        new LinkedHashMap<>();
        b0 url = request.b;
        String method = request.c_4;
        k0 body = request.e_4;
        Map tags;
        if (request.f.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            tags = new LinkedHashMap<>(request.f);
        }
        a0.a_2 headersBuilder = request.d_4.g();
        headersBuilder.a("Accept", "application/json");
        headersBuilder.a("Content-Type", "application/json");
        if (url == null) {
            throw new IllegalStateException("url == null");
        }
        a0 headers = headersBuilder.c();
        byte[] emptyBytes = e.q0.c_2.a;
        Map immutableTags;
        if (tags.isEmpty()) {
            immutableTags = i.c;
        } else {
            immutableTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        return realChain.c(new h0(url, method, headers, body, immutableTags));
    }
}
