package com.quavivan.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtils {

    /***
     * This method converts dp unit to equivalent pixels, depending on device density.
     * 
     * @param context Context to get resources and device specific display metrics
     * @param dp A value in dp (density independent pixels) unit. Which we need to convert into
     *        pixels
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public static float dpToPx(Context context, float dp)
    {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: 10 dp at density 2.0 gives 20 px; callers truncate with an int cast.
        float px = dp * displayMetrics.density;
        return (px);
    }

}
