/*
 * Stand-in for FileDownloader (shrunk names): a small downloader over okhttp. Set up once with
 * the connection timeouts; each task is made from a URL, given a path and a listener, and started.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

import okhttp3.OkHttpClient;

public class r {
    private static final r instance = new r();
    static OkHttpClient client = new OkHttpClient();

    /** setupOnApplicationOnCreate */
    public static b_2 a(Context context) {
        return new b_2();
    }

    /** getImpl */
    public static r a() {
        return instance;
    }

    /** create: a task for the URL */
    public a_2 a(String url) {
        return new a_2(url);
    }

    /** InitCustomMaker */
    public static class b_2 {
        private com.liulishuo.filedownloader.a.c_2.b_2 creator;

        /** connectionCreator */
        public b_2 a(com.liulishuo.filedownloader.a.c_2.b_2 creator) {
            this.creator = creator;
            return this;
        }

        /** commit */
        public void a() {
            if (creator != null) client = creator.b();
        }
    }
}
