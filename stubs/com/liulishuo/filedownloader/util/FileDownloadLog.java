/*
 * Stand-in for FileDownloader's log switch.
 */
package com.liulishuo.filedownloader.util;

public class FileDownloadLog {
    /** When true, failed downloads are logged. */
    public static boolean NEED_LOG = false;
}
