/*
 * OkHttp interceptor that rewrites each outgoing request to carry a fixed User-Agent and then
 * passes it on down the chain. When the public cookie field is set, it also adds a cookie header.
 */
package com.quavivan.ja.mm.ii.network;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

/**
 * 인터셉터 Agent 설정
 *
 */
public class UserAgentInterceptor implements Interceptor {

    public String userAgent;
    public String cookie= null;

    /**
     * The default agent has the form "(Android release; model; brand device; language)", filled
     * from Build and the default locale.
     */
    public UserAgentInterceptor() {
        this(String.format("(Android %s; %s; %s %s; %s)",
                Build.VERSION.RELEASE,
                Build.MODEL,
                Build.BRAND,
                Build.DEVICE,
                Locale.getDefault().getLanguage()));
    }

    public UserAgentInterceptor(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder requestBuilder = chain.request().newBuilder();
        // header() replaces any existing value instead of adding a second header with the same
        // name.
        requestBuilder.header("User-Agent", userAgent);


        if(cookie!=null){
            requestBuilder.header("cookie", cookie);
        }
        return chain.proceed(requestBuilder.build());
    }
}
