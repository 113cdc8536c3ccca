/*
 * Builds an AdMob banner at run time, sized to the screen's width in dp, puts it in the caller's
 * container and sends one ad request. The caller's adHeight callback runs from onAdLoaded, so the
 * caller learns when the banner takes up room and can re-measure then.
 */
package com.telnono.aghani.oumguil.Ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * An AdMob banner: an anchored adaptive banner as wide as the screen.
 */
public class Admob {
    // Google's published test banner id.
    public static String bannerId = "ca-app-pub-3940256099942544/6300978111";

    public interface adHeight {
        void adHeight();
    }

    private final Context context;

    public Admob(Context context) {
        this.context = context;
    }

    public void showBanner(LinearLayout container, adHeight callback) {
        AdView adView = new AdView(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The adaptive size wants a width in dp, not pixels: a 1080 px screen at density 2.75
        // gives 392.7, which the int cast cuts to 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context,
                (int) (metrics.widthPixels / metrics.density)));
        adView.setAdUnitId(bannerId);
        // Only a load is handled here, so a failed request never calls the callback and the caller
        // reserves no room for it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.adHeight();
            }
        });
        // The view goes into the container before the request, so it already has a parent when the
        // ad arrives.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
