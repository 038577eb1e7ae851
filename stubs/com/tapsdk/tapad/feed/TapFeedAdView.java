/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): the view an express feed ad renders into. */
package com.tapsdk.tapad.feed;

import android.content.Context;
import android.widget.FrameLayout;

public class TapFeedAdView extends FrameLayout {
    public TapFeedAdView(Context context) {
        super(context);
    }
}
