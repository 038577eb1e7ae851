/*
 * Turns the host's server extras into a TapAdManager.init call and relays the result to WindMill
 * through callInitSuccess or callInitFail. buildRequest is the request builder every format
 * adapter uses to load, so they all treat placement ids and local extras the same way.
 */
package com.velrilio.taptap;

import android.content.Context;

import com.czhj.sdk.common.json.JSONSerializer;
import com.tapsdk.tapad.AdRequest;
import com.tapsdk.tapad.TapAdManager;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillError;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Map;

/**
 * Initialises the TapAd SDK for the host. The host's privacy controller goes in customController,
 * which TapAdCustomControllerAdapter reads on every call.
 */
public class TpAdapterProxy extends WMCustomAdapterProxy {
    public WMCustomController customController;

    @Override
    public void initializeADN(Context context, Map<String, Object> serverExtra) {
        try {
            // String.valueOf accepts the id as either a number or a string. A missing appId
            // becomes "null", parseLong throws, and the catch reports an init failure.
            long mediaId = Long.parseLong(String.valueOf(serverExtra.get("appId")));
            String mediaKey = (String) serverExtra.get("appKey");
            TapAdManager.get().init(context, mediaId, mediaKey, new TapAdCustomControllerAdapter(this), new TapAdManager.InitListener() {
                @Override
                public void onSuccess() {
                    callInitSuccess();
                }

                @Override
                public void onFail(int code, String message) {
                    callInitFail(code, message);
                }
            });
        } catch (Throwable throwable) {
            callInitFail(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), throwable.getMessage());
        }
    }

    /**
     * The request for a placement, as TapNativeAdAdapter.initialize builds it: the placement id as
     * the space id (a NumberFormatException when it is not a number), the local extras as JSON.
     */
    static AdRequest buildRequest(String placementId, Map<String, Object> localExtra, String userId) {
        // Example: placement "1001" with local extras containing bid_price 120 gives space id
        // 1001, with those extras serialised as JSON in extra1.
        return new AdRequest.Builder()
                .withSpaceId(Integer.parseInt(placementId))
                .withExtra1(localExtra == null ? "" : JSONSerializer.Serialize(localExtra))
                .withUserId(userId)
                .build();
    }
}
