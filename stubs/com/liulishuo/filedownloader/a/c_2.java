/*
 * Stand-in for FileDownloader's connection setup (shrunk names): the connection's two timeouts
 * and the creator that makes the downloader's client from them.
 */
package com.liulishuo.filedownloader.a;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class c_2 {

    /** Connection configuration */
    public static class a_2 {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        /** connectTimeout, in milliseconds */
        public a_2 b(int milliseconds) {
            connectTimeout = milliseconds;
            return this;
        }

        /** readTimeout, in milliseconds */
        public a_2 a(int milliseconds) {
            readTimeout = milliseconds;
            return this;
        }
    }

    /** Creator */
    public static class b_2 {
        private final a_2 configuration;

        public b_2(a_2 configuration) {
            this.configuration = configuration;
        }

        /** The downloader's client */
        public OkHttpClient b() {
            return new OkHttpClient.Builder()
                    .connectTimeout(configuration.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(configuration.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
    }
}
