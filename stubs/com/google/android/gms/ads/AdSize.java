// Stand-in for the Google Mobile Ads SDK (see MobileAds): a banner's size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize INVALID = new AdSize(0, 0);

    private final int height;

    /** Only the height is used here: it sets the space that the game keeps for the banner. */
    public AdSize(int width, int height) {
        this.height = height;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
