// Stand-in for the Google Mobile Ads SDK (see MobileAds): told when a rewarded ad has loaded.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's onAdFailedToLoad, so load never reports failure.
 */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd ad) {
    }
}
