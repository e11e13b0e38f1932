// Stand-in for the Google Mobile Ads SDK (see MobileAds): a rewarded ad that loads at once and,
// when shown, grants its reward at once without showing anything.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The SDK grants the reward only after the ad is watched, and never if it is closed early.
        listener.onUserEarnedReward(new RewardItem() {
        });
    }
}
