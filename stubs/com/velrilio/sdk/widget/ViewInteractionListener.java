/* Stand-in for the WindMill mediation SDK (not rebuilt here): what a view manager reports of the ad it shows. */
package com.velrilio.sdk.widget;

import com.velrilio.sdk.base.WMAdapterError;

public interface ViewInteractionListener {
    void onAdShow();

    void onAdShowError(WMAdapterError error);

    void onAdClick();

    void onAdClose();
}
