/*
 * Abstract contract for Tap ad adapters: setup with placement and extras, supported ad types,
 * activity pause and resume, release, readiness checks and bidding results, all left to
 * subclasses.
 */
package com.velrilio.taptap;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tap 广告 Adapter 基类
 */
public abstract class AdapterBase  {

    /**
     * Tells the adapter whether its bid won, with any extra result data in a map.
     */
    public abstract void notifyBiddingResult(boolean isWin, HashMap<String, Object> extras);

    /**
     * 初始化
     */
    public abstract void initialize(Context context, String placementId, Map localExtra, Map serverExtra);

    /**
     * 获取广告类型
     */
    public abstract ArrayList<String> getAdTypes();

    /**
     * 当前adapter生命周期onPause回调触发
     */
    public abstract void onPause(Activity activity);

    /**
     * 当前adapter生命周期onResume回调触发
     */
    public abstract void onResume(Activity activity);

    /**
     * 释放
     */
    public abstract void release();

    /**
     * 检测当前广告源是否准备好
     */
    public abstract boolean isReady();
}
