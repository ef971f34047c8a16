package com.quavivan.ja.mm.ii.config;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    // The server's host comes from the "quavivan.host" setting; runs and tests point it at this machine.
    public static String baseUrl = "http://" + System.getProperty("quavivan.host", "203.0.113.10");

    public static int pageSize = 50;

    public static String listTypeKey="LIST_TYPE"; /* 인기 리스트, 다운로드 리스트 */

    public static String searchNameKey="SEARCH_NAME"; /* 검색어 */

    public static String allowPullRefreshKey="ALLOW_PULL_REFRESH"; /* 검색창 refresh 가능 여부 */

    public static String searchFragmentKey="SEARCH_FRAGMENT";

    public static String dataUrl = baseUrl + "/newmusic/data";

    public static String krChartsUrl = baseUrl+"/charts/kor";
    public static String globalChartsUrl = baseUrl+"/charts/global";
    public static String uniChartsUrl = baseUrl+"/charts/uni";

    public static String apiUrl = baseUrl+":8080/";

    public static final File musicDownloadDir = Environment.getExternalStoragePublicDirectory("aorMusic");
}
