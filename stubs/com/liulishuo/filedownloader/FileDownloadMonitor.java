/*
 * Stand-in for FileDownloader's monitor hook: the one monitor told of every task.
 */
package com.liulishuo.filedownloader;

public class FileDownloadMonitor {
    static volatile IMonitor monitor;

    public static void setGlobalMonitor(IMonitor globalMonitor) {
        monitor = globalMonitor;
    }

    public interface IMonitor {
        /** A task starts. */
        void onTaskStarted(BaseDownloadTask task);

        /** A task completed. */
        void onTaskCompleted(BaseDownloadTask task);

        /** A task is over, completed or not. */
        void onTaskOver(BaseDownloadTask task);

        /** A task failed. */
        void onTaskFailed(BaseDownloadTask task);
    }
}
