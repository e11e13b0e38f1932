/*
 * Stores the loaded interstitial on GameActivity. A failed load overrides nothing here, so
 * interstitialAd keeps its earlier value.
 */
package helper;

import com.drametro.ttsaksarajawa.GameActivity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded interstitial for the next level. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final GameActivity activity;

    public InterstitialLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
    }
}
