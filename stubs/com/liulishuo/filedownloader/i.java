/*
 * Stand-in for FileDownloader's download listener (shrunk name); called on the main thread.
 */
package com.liulishuo.filedownloader;

public abstract class i {
    /** progress: bytes so far of the total (-1 when the size is unknown) */
    protected void a(a_2 task, long soFarBytes, long totalBytes) {
    }

    /** completed */
    protected abstract void b(a_2 task);

    /** error */
    protected abstract void a(a_2 task, Throwable e);
}
