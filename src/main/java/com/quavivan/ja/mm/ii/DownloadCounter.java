package com.quavivan.ja.mm.ii;

import com.liulishuo.filedownloader.l;

/**
 * Process-wide singleton, created on the first getInstance call through the holder class. Only the
 * b and d callbacks are counted.
 */
public class DownloadCounter implements l.a_2 {

    private volatile int completedCount;
    private volatile int errorCount;

    private static final class InstanceHolder {
        private static final DownloadCounter instance = new DownloadCounter();
    }

    public static DownloadCounter getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void a(com.liulishuo.filedownloader.a_2 task) {

    }

    @Override
    public void b(com.liulishuo.filedownloader.a_2 task) {
        completedCount++;
    }

    @Override
    public void c(com.liulishuo.filedownloader.a_2 task) {

    }

    @Override
    public void d(com.liulishuo.filedownloader.a_2 task) {
        errorCount++;
    }

}
