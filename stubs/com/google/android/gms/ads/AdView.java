/*
 * Stand-in for the mobile ads banner view. An ad service is not rebuilt here: a
 * load shows a plain placeholder of the banner's size.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize size = AdSize.BANNER;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize size) {
        this.size = size;
    }

    public void loadAd(AdRequest request) {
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
