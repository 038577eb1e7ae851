/* Stand-in for the WindMill mediation SDK (not rebuilt here): the container an app gives for a native ad. */
package com.velrilio.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
