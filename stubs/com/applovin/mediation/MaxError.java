// Stand-in for the AppLovin MAX ad SDK, which is not rebuilt here: there is no ad network, so no ad ever fills.
package com.applovin.mediation;

public interface MaxError {
}
