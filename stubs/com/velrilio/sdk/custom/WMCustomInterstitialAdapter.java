/* Stand-in for the WindMill mediation SDK (not rebuilt here): the custom interstitial adapter. */
package com.velrilio.sdk.custom;

public abstract class WMCustomInterstitialAdapter extends WMCustomFullScreenAdapter {
}
