package com.ek.nakhish.fasting_prayers.utils;

import android.app.Activity;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.ek.nakhish.fasting_prayers.R;

/**
 * Holds the interstitial ad that DetailActivity shows when the user leaves it.
 */
public class LoadFullAds {

    public static MaxInterstitialAd interstitialAd;

    public static void createInterstitialAd(Activity activity) {
        // Static so another screen can reach it. Each call replaces the previous ad and starts
        // loading at once.
        interstitialAd = new MaxInterstitialAd(activity.getString(R.string.max_interstitial), activity);
        interstitialAd.loadAd();
    }
}
