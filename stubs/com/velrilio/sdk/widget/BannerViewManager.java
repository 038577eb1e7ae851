/* Stand-in for the WindMill mediation SDK (not rebuilt here), and its renderer is not either): renders one
 * WMNativeAdData as a banner of the size given (0 or less: the parent's width, the content's
 * height) and reports the rendered view, or the render error, then its show, click and close.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Map;

public class BannerViewManager extends NativeAdViewManager {
    private final int width;
    private final int height;
    private final BannerViewInteractionListener listener;

    public BannerViewManager(Activity activity, int width, int height, WMNativeAdData adData, Map localExtra, BannerViewInteractionListener listener) {
        super(activity, adData, listener);
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    public void render() {
        if (activity == null) {
            listener.onAdRenderError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "no activity to render in"));
            return;
        }
        View view = buildView();
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        listener.onAdRenderSuccess(view);
    }
}
