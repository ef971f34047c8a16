package com.quavivan.ja.mm.ii;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadMonitor;

/**
 * Process-wide singleton, created on the first getInstance call through the holder class. Only the
 * completed and failed tasks are counted.
 */
public class DownloadCounter implements FileDownloadMonitor.IMonitor {

    private volatile int completedCount;
    private volatile int errorCount;

    private static final class InstanceHolder {
        private static final DownloadCounter instance = new DownloadCounter();
    }

    public static DownloadCounter getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void onTaskStarted(BaseDownloadTask task) {

    }

    @Override
    public void onTaskCompleted(BaseDownloadTask task) {
        completedCount++;
    }

    @Override
    public void onTaskOver(BaseDownloadTask task) {

    }

    @Override
    public void onTaskFailed(BaseDownloadTask task) {
        errorCount++;
    }

}
