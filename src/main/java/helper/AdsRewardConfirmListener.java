/*
 * Runs when the reward offer is accepted. It shows the rewarded ad held by GameActivity and
 * changes the help counters only if the user earns the reward.
 */
package helper;

import android.content.DialogInterface;

import com.drametro.ttsaksarajawa.GameActivity;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * Shows the rewarded ad. Its reward gives 3 more helps and costs 6 points, as the offer says.
 */
public final class AdsRewardConfirmListener implements DialogInterface.OnClickListener {
    public final GameActivity activity;

    public AdsRewardConfirmListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // rewardedAd must already be loaded, which RewardedLoadCallback does. Closing the ad
        // without earning leaves both counts unchanged.
        activity.rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem reward) {
                activity.helpCount = activity.helpCount + 3;
                // helpUsedCount is the cost in points, not in helps: 3 helps add 6, so 15 helps
                // and 0 points become 18 and 6.
                activity.helpUsedCount = activity.helpUsedCount + 6;
                activity.helpValueText.setText(activity.helpCount.toString());
            }
        });
    }
}
