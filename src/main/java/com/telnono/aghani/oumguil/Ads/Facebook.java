/*
 * Creates a 50 dp high Audience Network banner for placementId and adds it to the caller's
 * container. It then loads it with a listener whose onAdLoaded runs the caller's adHeight
 * callback. Errors, clicks and impressions are received and ignored.
 */
package com.telnono.aghani.oumguil.Ads;

import android.content.Context;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * An Audience Network banner, 50 dp high.
 */
public class Facebook {
    // Meta's test ad type in front of the placement id.
    public static String placementId = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";

    public interface adHeight {
        void adHeight();
    }

    private final Context context;

    public Facebook(Context context) {
        this.context = context;
    }

    public void showBanner(LinearLayout container, adHeight callback) {
        // The height is fixed by BANNER_HEIGHT_50, so unlike the AdMob banner no screen metrics
        // are read here.
        AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
        container.addView(adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                callback.adHeight();
            }

            // Left empty, so a failed load leaves the callback uncalled and the container holds an
            // empty banner view.
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
