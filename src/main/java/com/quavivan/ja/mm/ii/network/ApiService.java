/*
 * Declares the Retrofit calls: init.do resolves against the client's base URL, while the other
 * three take their full or relative address per call through @Url.
 */
package com.quavivan.ja.mm.ii.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

import com.quavivan.ja.mm.ii.model.AppInitData;
import com.quavivan.ja.mm.ii.model.PopularModel;

import java.util.List;

/**
 * 공통 인터페이스
 *
 */
public interface ApiService {
    @GET("init.do")
    Call<ResponseBody> fetchInit();

    @GET
    Call<AppInitData> fetchAppInitData(@Url String value);

    @GET
    Call<List<PopularModel>> fetchPopularList(@Url String value);

    @GET
    Call<ResponseBody> fetchChart(@Url String value);
}
