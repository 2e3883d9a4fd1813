// Stand-in for the AppLovin MAX ad SDK, which is not rebuilt here: there is no ad network, so no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;

/** An interstitial that never loads: isReady() stays false. */
public class MaxInterstitialAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    public void destroy() {
    }
}
