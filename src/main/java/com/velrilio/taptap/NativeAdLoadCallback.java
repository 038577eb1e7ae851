/*
 * Callback pair for native ad loading: success carries the list of ad data and the raw ad object,
 * and failure carries an adapter error.
 */
package com.velrilio.taptap;

import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.natives.WMNativeAdData;

import java.util.List;

/**
 * Adapter类回调Model接口
 */
public interface NativeAdLoadCallback {

    void onNativeAdLoadSuccess(List<? extends WMNativeAdData> nativeAdDataList, Object ad);

    void onNativeAdFailToLoad(WMAdapterError error);
}
