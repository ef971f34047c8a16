/*
 * Sets up process-wide services before any activity runs: the static appContext, the shared
 * ImageLoader singleton with default settings, and FileDownloader with logging turned off and
 * DownloadCounter as its global monitor.
 */
package com.quavivan.ja.mm.ii;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.util.FileDownloadLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DemoApplication extends Application {
    public static Context appContext;
    protected ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        FileDownloadLog.NEED_LOG = false;

        // 1000 * 15 gives 15,000 ms, so connects and reads both time out after 15 seconds; commit
        // applies the connection creator.
        FileDownloader.setupOnApplicationOnCreate(this).connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                .connectTimeout(1000 * 15)
                .readTimeout(1000 * 15))).commit();
        FileDownloadMonitor.setGlobalMonitor(DownloadCounter.getInstance());
    }
}
