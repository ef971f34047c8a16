/*
 * Stand-in for FileDownloader's log switch (shrunk name).
 */
package com.liulishuo.filedownloader.j;

public class d {
    /** When true, failed downloads are logged. */
    public static boolean a = false;
}
