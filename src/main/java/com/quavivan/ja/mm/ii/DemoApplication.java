package com.quavivan.ja.mm.ii;

import android.app.Application;
import android.content.Context;

import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.liulishuo.filedownloader.a.c_2;
import com.liulishuo.filedownloader.j.d;
import com.liulishuo.filedownloader.l;
import com.liulishuo.filedownloader.r;

public class DemoApplication extends Application {
    public static Context appContext;
    protected d_2 imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // This static context stays valid for the whole process, because the Application object
        // lives that long.
        appContext = this;

        imageLoader = d_2.a();
        imageLoader.a(e_2.a(this));
        d.a = false;

        // Both downloader timeouts are 1000 * 15 = 15000 ms.
        r.a(this).a(new c_2.b_2(new c_2.a_2()
                .b(1000 * 15)
                .a(1000 * 15))).a();
        l.a(DownloadCounter.getInstance());
    }
}
