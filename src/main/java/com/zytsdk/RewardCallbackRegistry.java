/*
 * Maps an adapter's hash code to its RewardCallback for the whole process. One side registers the
 * callback, and the activity later looks it up with only the int key. Both methods lock the single
 * instance.
 */
package com.zytsdk;

import com.zendeza.med.internal.reward.urlreward.UrlRewardActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands the RewardCallback given to UrlRewardActivity.launch to the activity, by adapter hash code.
 */
public final class RewardCallbackRegistry {
    private static final RewardCallbackRegistry instance = new RewardCallbackRegistry();

    private final Map<Integer, UrlRewardActivity.RewardCallback> callbacks = new HashMap<>();

    public static RewardCallbackRegistry getInstance() {
        return instance;
    }

    public synchronized void register(int adapterHashCode, UrlRewardActivity.RewardCallback callback) {
        // Registering the same hash code again replaces the earlier callback, and get returns null
        // for an unknown key. This class never removes entries.
        callbacks.put(adapterHashCode, callback);
    }

    public synchronized UrlRewardActivity.RewardCallback get(int adapterHashCode) {
        return callbacks.get(adapterHashCode);
    }
}
