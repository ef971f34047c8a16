/*
 * Stand-in for FileDownloader's download task: downloads its URL into
 * "<path>.temp", renames that to the path once complete, and tells its listener and the
 * registered monitor on the main thread.
 */
package com.liulishuo.filedownloader;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.liulishuo.filedownloader.util.FileDownloadLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

public class BaseDownloadTask {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;
    private String path;
    private FileDownloadListener listener;

    BaseDownloadTask(String url) {
        this.url = url;
    }

    public BaseDownloadTask setPath(String path) {
        this.path = path;
        return this;
    }

    public BaseDownloadTask setListener(FileDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * A file already at the path is downloaded again here, while the library by default reports
     * completed for an existing file without downloading.
     */
    public void start() {
        final FileDownloadMonitor.IMonitor monitor = FileDownloadMonitor.monitor;
        if (monitor != null) mainHandler.post(() -> monitor.onTaskStarted(this));
        new Thread(() -> {
            // Each start writes the temp file from its first byte, unlike the library, which can
            // resume a broken download from its temp file.
            File temp = new File(path + ".temp");
            try {
                download(temp);
                if (!temp.renameTo(new File(path))) throw new IOException("Can't rename " + temp);
                mainHandler.post(() -> {
                    if (listener != null) listener.completed(this);
                    if (monitor != null) {
                        monitor.onTaskCompleted(this);
                        monitor.onTaskOver(this);
                    }
                });
            } catch (final Exception e) {
                temp.delete();
                if (FileDownloadLog.NEED_LOG) Log.w("FileDownloader", "failed: " + url, e);
                mainHandler.post(() -> {
                    if (listener != null) listener.error(this, e);
                    if (monitor != null) {
                        monitor.onTaskFailed(this);
                        monitor.onTaskOver(this);
                    }
                });
            }
        }).start();
    }

    private void download(File temp) throws IOException {
        try (Response response = FileDownloader.client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + url);
            final long total = response.body().contentLength();
            long soFar = 0;
            int lastPercent = -1;
            File folder = temp.getParentFile();
            if (folder != null) folder.mkdirs();
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    int percent = total > 0 ? (int) (soFar * 100 / total) : -1;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long done = soFar;
                        mainHandler.post(() -> {
                            if (listener != null) listener.progress(this, done, total);
                        });
                    }
                }
            }
        }
    }
}
