/*
 * Stand-in for FileDownloader's download listener; called on the main thread.
 */
package com.liulishuo.filedownloader;

public abstract class FileDownloadListener {
    /** Bytes so far of the total (-1 when the size is unknown) */
    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
    }

    protected abstract void completed(BaseDownloadTask task);

    protected abstract void error(BaseDownloadTask task, Throwable e);
}
