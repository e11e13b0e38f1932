/*
 * Receives the Google Mobile Ads start-up result and ignores it, so neither success nor failure
 * changes anything here.
 */
package helper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** The ads start-up listener; the ads are loaded by GameActivity, so nothing waits on it. */
public final class AdsInitializationListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
