// Stand-in for the Google Mobile Ads SDK API (play-services-ads-api), which no registry serves.
// No ad ever fills: every load reports "No fill" on the main thread.
// A banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void destroy() {
    }

    /**
     * Loading with no size or unit id set still only reports no fill. The SDK's AdView throws
     * IllegalStateException when either is missing.
     */
    public void loadAd(AdRequest request) {
        LoadAdError.postNoFill(e -> {
            if (adListener != null) adListener.onAdFailedToLoad(e);
        });
    }
}
