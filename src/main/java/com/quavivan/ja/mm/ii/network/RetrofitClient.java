/*
 * Builds Retrofit instances against AppConfig.apiUrl on an OkHttp client whose timeouts and
 * User-Agent are set per call, and turns a Retrofit into the ApiService proxy. Callers run
 * createRetrofit and then createService, and each createRetrofit call replaces the stored client.
 */
package com.quavivan.ja.mm.ii.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.config.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit Client
 *
 */
public class RetrofitClient {

    private OkHttpClient okHttpClient;

    public Retrofit createRetrofit(String ua, boolean useGson) {
        // The timeout, in seconds for both connect and read, starts at AppConfig.pageSize and is
        // replaced by the init data's timeout once that is loaded; any exception while reading it
        // keeps the default.
        int timeout = AppConfig.pageSize;

        try {
            if(MainActivity.appInitData!=null){
                timeout = MainActivity.appInitData.getTimeout();
            }
        }catch (Exception e){}


        // A null ua uses the agent string derived from the device; otherwise the given string is
        // sent.
        if (ua == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(new UserAgentInterceptor())
                    .build();
        } else {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .addInterceptor(new UserAgentInterceptor(ua))
                    .build();
        }

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(AppConfig.apiUrl);

        // Without Gson only raw types such as ResponseBody can be returned, so fetchAppInitData
        // and fetchPopularList need useGson set to true.
        if (useGson) {
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        }

        retrofitBuilder.client(okHttpClient);
        return retrofitBuilder.build();
    }

    public ApiService createService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
