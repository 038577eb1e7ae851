/* Stand-in for the WindMill mediation SDK (not rebuilt here), and its renderer is not either): shows one
 * WMNativeAdData full screen, or in the container given, as its title, description, action and a
 * close button, and reports its show, click and close through the listener.
 */
package com.velrilio.sdk.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.models.AdInfo;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.Arrays;
import java.util.Collections;

public class NativeAdViewManager {
    protected final Activity activity;
    protected final WMNativeAdData adData;
    private final ViewInteractionListener listener;
    private View shown;

    public NativeAdViewManager(Activity activity, WMNativeAdData adData, ViewInteractionListener listener) {
        this.activity = activity;
        this.adData = adData;
        this.listener = listener;
    }

    public void show(ViewGroup container) {
        if (activity == null || activity.isFinishing()) {
            listener.onAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "no activity to show in"));
            return;
        }
        shown = buildView();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (container != null) {
            container.addView(shown, params);
        } else {
            activity.addContentView(shown, params);
        }
    }

    protected View buildView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = text(root, adData.getTitle());
        text(root, adData.getDesc());
        TextView action = text(root, adData.getCTAText());
        TextView close = text(root, "×");
        adData.setInteractionListener(new WMNativeAdData.NativeAdInteractionListener() {
            @Override
            public void onADExposed(AdInfo adInfo) {
                listener.onAdShow();
            }

            @Override
            public void onADClicked(AdInfo adInfo) {
                listener.onAdClick();
            }

            @Override
            public void onADRenderSuccess(AdInfo adInfo, View view, float width, float height) {
            }

            @Override
            public void onADError(AdInfo adInfo, WindMillError error) {
                listener.onAdShowError(new WMAdapterError(error.getErrorCode(), error.getMessage()));
            }
        });
        adData.setDislikeInteractionCallback(activity, new WMNativeAdData.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                if (shown != null && shown.getParent() instanceof ViewGroup) {
                    ((ViewGroup) shown.getParent()).removeView(shown);
                }
                listener.onAdClose();
            }
        });
        adData.bindViewForInteraction(activity, root, Arrays.<View>asList(root, action), Collections.<View>singletonList(title), close);
        return root;
    }

    private static TextView text(LinearLayout parent, String value) {
        TextView view = new TextView(parent.getContext());
        view.setText(value);
        parent.addView(view);
        return view;
    }
}
