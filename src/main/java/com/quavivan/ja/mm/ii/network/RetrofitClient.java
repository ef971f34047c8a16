package com.quavivan.ja.mm.ii.network;

import a.w;

import c.m;

import com.quavivan.ja.mm.ii.MainActivity;
import com.quavivan.ja.mm.ii.config.AppConfig;

import java.util.concurrent.TimeUnit;

/**
 * Retrofit Client
 *
 */
public class RetrofitClient {

    private w okHttpClient;

    public m createRetrofit(String ua, boolean useGson) {
        int timeout = AppConfig.pageSize;

        try {
            if(MainActivity.appInitData!=null){
                timeout = MainActivity.appInitData.getTimeout();
            }
        }catch (Exception e){}


        if (ua == null) {
            okHttpClient = new w.a_2()
                    .a(timeout, TimeUnit.SECONDS)
                    .a(new UserAgentInterceptor())
                    .a();
        } else {
            okHttpClient = new w.a_2()
                    .a(timeout, TimeUnit.SECONDS)
                    .a(new UserAgentInterceptor(ua))
                    .a();
        }

        m.a_2 retrofitBuilder = new m.a_2();
        retrofitBuilder.a(AppConfig.apiUrl);

        if (useGson) {
            retrofitBuilder.a(c.a.a.a_2.a());
        }

        retrofitBuilder.a(okHttpClient);
        return retrofitBuilder.a();
    }

    public ApiService createService(m retrofit) {
        return retrofit.a(ApiService.class);
    }
}
