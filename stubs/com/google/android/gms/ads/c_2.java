/*
 * Stand-in for the mobile ads AdRequest and its Builder (shrunk names). An ad service is not
 * rebuilt here: a request carries nothing.
 */
package com.google.android.gms.ads;

public class c_2 {
    public static class a_2 {
        /** build */
        public c_2 a() {
            return new c_2();
        }
    }
}
