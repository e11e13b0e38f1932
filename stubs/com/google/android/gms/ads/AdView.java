// Stand-in for the Google Mobile Ads SDK (see MobileAds): a banner view that stays empty. There is
// no ad server, so it requests, loads and shows no ad, and its unit and size change nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, unlike the SDK's AdView, which is a ViewGroup.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
