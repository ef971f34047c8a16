/*
 * Shows a banner and an interstitial ad whose unit ids come from AppInitData. onCreate creates
 * both ad objects, so subclasses must call super.onCreate and set a layout containing adLayout
 * before they call loadBannerAd. The interstitial is requested only from inside loadBannerAd,
 * right after the banner.
 */
package com.quavivan.ja.mm.ii;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quavivan.ja.mm.ii.model.AppInitData;

public class BaseActivity extends AppCompatActivity {
    protected AdView bannerAd;
    protected InterstitialAd interstitialAd;

    /**
     * Returns without loading anything, the interstitial included, when initData is null or its
     * banner id is empty. It adds the one AdView to adLayout, so it is meant to run once per
     * activity.
     */
    protected void loadBannerAd(AppInitData initData) {
        boolean hasBanner = initData != null;
        String adUnitId = hasBanner ? initData.getBanAd() : "";

        if (hasBanner && !"".equals(adUnitId)) {
            bannerAd.setAdUnitId(adUnitId);
            LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
            adLayout.addView(bannerAd);

            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
            bannerAd.setVisibility(View.VISIBLE);

            loadInterstitialAd(initData);
        }
    }

    protected void loadInterstitialAd(AppInitData initData) {
        interstitialAd.setAdUnitId(initData.getInitAd());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        //设置广告监听
        interstitialAd.setAdListener(new AdListener() {
            //有广告加载完毕，显示广告
            @Override
            public void onAdLoaded() {
                // Shows the interstitial as soon as it finishes loading, with no user action in
                // between.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int code) {

            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interstitialAd = new InterstitialAd(this);
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
    }
}
