/*
 * Stand-in for FileDownloader: a small downloader over okhttp. Set up once with
 * the connection timeouts; each task is made from a URL, given a path and a listener, and started.
 */
package com.liulishuo.filedownloader;

import android.content.Context;

import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import okhttp3.OkHttpClient;

public class FileDownloader {
    private static final FileDownloader instance = new FileDownloader();
    static OkHttpClient client = new OkHttpClient();

    public static InitCustomMaker setupOnApplicationOnCreate(Context context) {
        return new InitCustomMaker();
    }

    public static FileDownloader getImpl() {
        return instance;
    }

    /** A task for the URL */
    public BaseDownloadTask create(String url) {
        return new BaseDownloadTask(url);
    }

    public static class InitCustomMaker {
        private FileDownloadUrlConnection.Creator creator;

        public InitCustomMaker connectionCreator(FileDownloadUrlConnection.Creator creator) {
            this.creator = creator;
            return this;
        }

        public void commit() {
            if (creator != null) client = creator.createClient();
        }
    }
}
