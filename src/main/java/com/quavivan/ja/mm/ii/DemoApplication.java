package com.quavivan.ja.mm.ii;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.a.c_2;
import com.liulishuo.filedownloader.j.d;
import com.liulishuo.filedownloader.l;
import com.liulishuo.filedownloader.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class DemoApplication extends Application {
    public static Context appContext;
    protected ImageLoader imageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // This static context stays valid for the whole process, because the Application object
        // lives that long.
        appContext = this;

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        d.a = false;

        // Both downloader timeouts are 1000 * 15 = 15000 ms.
        r.a(this).a(new c_2.b_2(new c_2.a_2()
                .b(1000 * 15)
                .a(1000 * 15))).a();
        l.a(DownloadCounter.getInstance());
    }
}
