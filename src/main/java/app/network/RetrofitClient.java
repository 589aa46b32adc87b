package app.network;

import e.f0;

import h.c0;

public class RetrofitClient {
    public static f0 okHttpClient;
    public static c0 retrofit;
}
