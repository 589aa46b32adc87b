/*
 * Static fields hold one shared OkHttpClient and Retrofit instance; both stay null until assigned.
 */
package app.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class RetrofitClient {
    public static OkHttpClient okHttpClient;
    public static Retrofit retrofit;
}
