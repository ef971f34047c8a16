package com.quavivan.ja.mm.ii.network;

import a.ac;

import c.b.f;
import c.b.w;

import com.quavivan.ja.mm.ii.model.AppInitData;
import com.quavivan.ja.mm.ii.model.PopularModel;

import java.util.List;

/**
 * 공통 인터페이스
 *
 */
public interface ApiService {
    @f(a = "init.do")
    c.b_2<ac> fetchInit();

    @f
    c.b_2<AppInitData> fetchAppInitData(@w String value);

    @f
    c.b_2<List<PopularModel>> fetchPopularList(@w String value);

    @f
    c.b_2<ac> fetchChart(@w String value);
}
