/*
 * Stand-in for FileDownloader's monitor hook (shrunk names): the one monitor told of every task.
 */
package com.liulishuo.filedownloader;

public class l {
    static volatile a_2 monitor;

    /** setGlobalMonitor */
    public static void a(a_2 globalMonitor) {
        monitor = globalMonitor;
    }

    public interface a_2 {
        /** A task starts. */
        void a(com.liulishuo.filedownloader.a_2 task);

        /** A task completed. */
        void b(com.liulishuo.filedownloader.a_2 task);

        /** A task is over, completed or not. */
        void c(com.liulishuo.filedownloader.a_2 task);

        /** A task failed. */
        void d(com.liulishuo.filedownloader.a_2 task);
    }
}
