/*
 * Stand-in for FileDownloader's connection setup: the connection's two timeouts
 * and the creator that makes the downloader's client from them.
 */
package com.liulishuo.filedownloader.connection;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class FileDownloadUrlConnection {

    public static class Configuration {
        private int connectTimeout = 10000;
        private int readTimeout = 10000;

        /** In milliseconds */
        public Configuration connectTimeout(int milliseconds) {
            connectTimeout = milliseconds;
            return this;
        }

        /** In milliseconds */
        public Configuration readTimeout(int milliseconds) {
            readTimeout = milliseconds;
            return this;
        }
    }

    public static class Creator {
        private final Configuration configuration;

        public Creator(Configuration configuration) {
            this.configuration = configuration;
        }

        /** The downloader's client */
        public OkHttpClient createClient() {
            return new OkHttpClient.Builder()
                    .connectTimeout(configuration.connectTimeout, TimeUnit.MILLISECONDS)
                    .readTimeout(configuration.readTimeout, TimeUnit.MILLISECONDS)
                    .build();
        }
    }
}
