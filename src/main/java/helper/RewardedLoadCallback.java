/*
 * Stores the loaded rewarded ad on GameActivity for AdsRewardConfirmListener. A failed load leaves
 * rewardedAd unchanged.
 */
package helper;

import com.drametro.ttsaksarajawa.GameActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Keeps the loaded rewarded ad for the help offer. */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final GameActivity activity;

    public RewardedLoadCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        activity.rewardedAd = ad;
    }
}
