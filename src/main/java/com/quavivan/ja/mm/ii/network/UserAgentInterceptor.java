package com.quavivan.ja.mm.ii.network;

import a.ab;
import a.t;
import a.z;

import android.os.Build;

import java.io.IOException;
import java.util.Locale;

/**
 * 인터셉터 Agent 설정
 *
 */
public class UserAgentInterceptor implements t {

    public String userAgent;
    public String cookie= null;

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
    public ab a(t.a_2 chain) throws IOException {
        z.a_2 requestBuilder = chain.a().e();
        requestBuilder.b("User-Agent", userAgent);


        if(cookie!=null){
            requestBuilder.b("cookie", cookie);
        }
        return chain.a(requestBuilder.a());
    }
}
