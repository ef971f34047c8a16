/*
 * Stand-in for Universal Image Loader's ImageLoader (shrunk name), handing on to
 * com.nostra13.universalimageloader.
 */
package com.a.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance */
    public static d_2 a() {
        return instance;
    }

    /** init */
    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    /** displayImage */
    public void a(String url, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(url, view, options.options);
    }
}
