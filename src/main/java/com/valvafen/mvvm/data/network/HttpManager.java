/*
 * Holds one process-wide OkHttpClient and a Retrofit built on it with Gson conversion and RxJava 3
 * call adapters. init must run before getInstance, which returns null until then. Each init call
 * replaces the whole instance, client included.
 */
package com.valvafen.mvvm.data.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 类描述：全局唯一的 OkHttpClient 与 Retrofit，init(baseUrl) 后通过 getInstance() 取用
 */
public class HttpManager {
    private static volatile HttpManager instance;

    private final OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private HttpManager(String baseUrl) {
        okHttpClient = new OkHttpClient.Builder().build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public static void init(String baseUrl) {
        // A later init builds a fresh client, so objects taken from an earlier instance keep the
        // old client and Retrofit.
        instance = new HttpManager(baseUrl);
    }

    public static HttpManager getInstance() {
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public void setRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
