package com.quavivan.ja.mm.ii;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;
import com.quavivan.ja.mm.ii.model.AppInitData;

/**
 * bannerAd and interstitialAd are created in onCreate, so the load methods must not run before
 * super.onCreate has finished.
 */
public class BaseActivity extends AppCompatActivity {
    protected e_2 bannerAd;
    protected h interstitialAd;

    /**
     * Does nothing when initData is null or its banner id is empty. The interstitial is requested
     * only after the banner has been set up.
     */
    protected void loadBannerAd(AppInitData initData) {
        boolean hasBanner = initData != null;
        String adUnitId = hasBanner ? initData.getBanAd() : "";

        if (hasBanner && !"".equals(adUnitId)) {
            bannerAd.setAdUnitId(adUnitId);
            // The current layout must contain R.id.adLayout, or the cast result is null and
            // addView throws.
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
            adLayout.addView(bannerAd);

            com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
            bannerAd.a(adRequest);
            bannerAd.setVisibility(View.VISIBLE);

            loadInterstitialAd(initData);
        }
    }

    /**
     * initData must not be null here. The listener shows the interstitial as soon as it reports
     * that it has loaded.
     */
    protected void loadInterstitialAd(AppInitData initData) {
        interstitialAd.a(initData.getInitAd());
        com.google.android.gms.ads.c_2 adRequest = new com.google.android.gms.ads.c_2.a_2().a();
        interstitialAd.a(adRequest);

        //设置广告监听
        interstitialAd.a(new a_2() {
            //有广告加载完毕，显示广告
            @Override
            public void a() {
                if (interstitialAd.a()) {
                    interstitialAd.b();
                }
            }

            @Override
            public void a(int code) {

            }

            @Override
            public void b() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new h(this);
        bannerAd = new e_2(this);
        bannerAd.setAdSize(d_2.g);
    }
}
