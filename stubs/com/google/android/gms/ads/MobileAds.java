// Stand-in for the Google Mobile Ads SDK, which no registry here serves. It starts nothing and
// calls no network; it only lets the game's ad code run.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Reports the start-up as complete at once. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener before returning; the SDK calls it later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
