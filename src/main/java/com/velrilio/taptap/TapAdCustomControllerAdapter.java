/*
 * Answers the ad SDK's privacy and device-information queries by delegating each one to the custom
 * controller held by the shared TpAdapterProxy. When no controller is set, it falls back to the
 * SDK's own defaults. The proxy field is read on every query, so a controller set or replaced
 * later takes effect on the next call.
 */
package com.velrilio.taptap;

import android.location.Location;
import android.text.TextUtils;

import com.czhj.sdk.common.ClientMetadata;
import com.tapsdk.tapad.TapAdCustomController;
import com.tapsdk.tapad.TapAdLocation;
import com.velrilio.sdk.WMCustomController;

public final class TapAdCustomControllerAdapter extends TapAdCustomController {
    public final TpAdapterProxy proxy;

	public TapAdCustomControllerAdapter(TpAdapterProxy proxy) {
        this.proxy = proxy;
	}

	/**
	 * 是否允许使用READ_PHONE_STATE权限，未设置自定义控制器时使用默认值
	 */
	@Override
	public boolean isCanUsePhoneState() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUsePhoneState();
		}
		return super.isCanUsePhoneState();
	}

	/**
	 * 应用是否同意读取wifi网络信息
	 */
	public boolean isCanUseWifiState() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUseWifiState();
		}
		return super.isCanUseWifiState();
	}

	/**
	 * 应用是否同意获取定位信息
	 */
	public boolean isCanUseLocation() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUseLocation();
		}
		return super.isCanUseLocation();
	}

	/**
	 * 返回自定义控制器提供的地理坐标，没有时使用默认实现
	 */
	@Override
	public TapAdLocation getTapAdLocation() {
		// If the controller returns a null Location, this falls through to the default location;
		// otherwise latitude, longitude and accuracy are copied into the SDK's location type.
		if (proxy.customController != null) {
			Location location = proxy.customController.getLocation();
			if (location != null) {
				return new TapAdLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
			}
		}
		return super.getTapAdLocation();
	}

	/**
	 * 是否允许SDK主动使用ACCESS_WRITE_EXTERNAL_STORAGE权限
	 */
	public boolean isCanUseWriteExternal() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUseWriteExternal();
		}
		return super.isCanUseWriteExternal();
	}

	/**
	 * 返回手机的 IMEI
	 */
	@Override
	public String getDevImei() {
		if (proxy.customController != null) {
			return proxy.customController.getDevImei();
		}
		return super.getDevImei();
	}

	/**
	 * 返回手机的 OAID，自定义控制器未提供时使用 ClientMetadata 中的值
	 */
	@Override
	public String getDevOaid() {
		// Unlike the other getters, the fallback here is the OAID kept in ClientMetadata rather
		// than the superclass value. It is used both when no controller is set and when the
		// controller returns null or an empty string.
		if (proxy.customController != null && !TextUtils.isEmpty(proxy.customController.getDevOaid())) {
			return proxy.customController.getDevOaid();
		}
		return ClientMetadata.getInstance().getOAID();
	}

	/**
	 * 是否允许SDK使用Android ID
	 */
	public boolean isCanUseAndroidId() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUseAndroidId();
		}
		return super.isCanUseAndroidId();
	}

	/**
	 * 是否允许SDK获取app安装列表
	 */
	public boolean alist() {
		if (proxy.customController != null) {
			return proxy.customController.isCanUseAppList();
		}
		return super.alist();
	}
}
