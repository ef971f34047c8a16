/*
 * Stand-in for the mobile ads AdSize (shrunk name): g is the banner size, in dp.
 */
package com.google.android.gms.ads;

public class d_2 {
    public static final d_2 g = new d_2(320, 50);

    final int width;
    final int height;

    private d_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
