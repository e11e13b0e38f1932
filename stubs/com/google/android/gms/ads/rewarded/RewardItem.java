// Stand-in for the Google Mobile Ads SDK (see MobileAds): the reward that a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * Lacks the SDK's getAmount and getType.
 */
public interface RewardItem {
}
