/* Stand-in for the WindMill mediation SDK (not rebuilt here): what the banner view manager reports, its render too. */
package com.velrilio.sdk.widget;

import android.view.View;

import com.velrilio.sdk.base.WMAdapterError;

public interface BannerViewInteractionListener extends ViewInteractionListener {
    void onAdRenderSuccess(View view);

    void onAdRenderError(WMAdapterError error);
}
