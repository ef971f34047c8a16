/*
 * Stand-in for the mobile ads banner view (shrunk name). An ad service is not rebuilt here: a
 * load shows a plain placeholder of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class e_2 extends FrameLayout {
    private d_2 size = d_2.g;
    private String adUnitId;

    public e_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(d_2 size) {
        this.size = size;
    }

    /** loadAd */
    public void a(c_2 request) {
        post(() -> {
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Banner ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(Color.parseColor("#FFFFD54F"));
            float density = getResources().getDisplayMetrics().density;
            addView(placeholder, new LayoutParams((int) (size.width * density), (int) (size.height * density),
                    Gravity.CENTER_HORIZONTAL));
        });
    }
}
