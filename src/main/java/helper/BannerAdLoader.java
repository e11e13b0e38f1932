/*
 * Builds a new banner AdView from GameActivity's unit id and ad size, puts it in the ad container
 * and starts its load. The new view is kept on the activity as bannerAdView.
 */
package helper;

import com.drametro.ttsaksarajawa.GameActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Builds the banner at the screen's ad size, puts it in the ad container and loads it.
 */
public final class BannerAdLoader implements Runnable {
    public final GameActivity activity;

    public BannerAdLoader(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(activity.bannerAdUnitId);
        adView.setAdSize(activity.getAdSize());
        // Clearing the container first means a second run replaces the banner instead of stacking
        // a second one, leaving the banner as the container's only child.
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        activity.bannerAdView = adView;
    }
}
