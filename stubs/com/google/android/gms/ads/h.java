/*
 * Stand-in for the mobile ads interstitial (shrunk name). An ad service is not rebuilt here: a
 * load tells the listener on the main thread; showing it only logs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class h {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd */
    public void a(c_2 request) {
        mainHandler.post(() -> {
            loaded = true;
            if (listener != null) listener.a();
        });
    }

    /** isLoaded */
    public boolean a() {
        return loaded;
    }

    /** show */
    public void b() {
        Log.i("Ads", "interstitial " + adUnitId + " shown");
        loaded = false;
    }
}
