// Stand-in for the AppLovin MAX ad SDK, which is not rebuilt here: there is no ad network, so no ad ever fills.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

/** An empty banner view: loadAd() asks no network, so the listener is never called. */
public class MaxAdView extends FrameLayout {

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setExtraParameter(String key, String value) {
    }

    public void loadAd() {
    }

    public void setListener(MaxAdViewAdListener listener) {
    }

    public void destroy() {
    }
}
