/* Stand-in for the TapAd SDK (the ad service is not rebuilt here): what its ads share. Views are plain: the
 * ad's text and one button; taps and being on screen go to the ad's listeners.
 */
package com.tapsdk.tapad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

abstract class AdBase {
    final Context context;
    final AdRequest request;
    final Handler handler = new Handler(Looper.getMainLooper());

    AdBase(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return request.extraInfo();
    }

    String text() {
        return "TapTap ad " + request.spaceId;
    }

    static LinearLayout adView(Context context, String text, String button, View.OnClickListener onClick, View.OnClickListener onButton) {
        LinearLayout root = new LinearLayout(context);
        TextView content = new TextView(context);
        content.setText(text);
        root.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView action = new TextView(context);
        action.setText(button);
        action.setOnClickListener(onButton);
        root.addView(action);
        root.setOnClickListener(onClick);
        return root;
    }

    static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Runs once the view is on screen. */
    static void whenShown(View view, final Runnable shown) {
        if (view.isAttachedToWindow()) {
            shown.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
