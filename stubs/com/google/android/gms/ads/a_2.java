/*
 * Stand-in for the mobile ads AdListener (shrunk name). An ad service is not rebuilt here.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** onAdLoaded */
    public void a() {
    }

    /** onAdFailedToLoad */
    public void a(int errorCode) {
    }

    /** onAdClosed */
    public void b() {
    }
}
