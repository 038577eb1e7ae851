/* Stand-in for the WindMill mediation SDK (not rebuilt here): an app's renderer for self-rendered native ads. */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {
    View createView(Context context, int adPatternType);

    void renderAdView(View view, T adData);
}
