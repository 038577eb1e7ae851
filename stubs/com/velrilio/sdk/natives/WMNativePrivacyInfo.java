/* Stand-in for the WindMill mediation SDK (not rebuilt here): the app facts a download ad must show. */
package com.velrilio.sdk.natives;

public class WMNativePrivacyInfo implements WMNativeAdData.AppInfo {
    public final String appName;
    public final String versionName;
    public final long appSize;
    public final String authorName;
    public final String developerName;
    public final String privacyUrl;
    public final String descriptionUrl;
    public final String permissionsUrl;
    public final String functionDescUrl;

    public WMNativePrivacyInfo(String appName, String versionName, long appSize, String authorName, String developerName,
                               String privacyUrl, String descriptionUrl, String permissionsUrl, String functionDescUrl) {
        this.appName = appName;
        this.versionName = versionName;
        this.appSize = appSize;
        this.authorName = authorName;
        this.developerName = developerName;
        this.privacyUrl = privacyUrl;
        this.descriptionUrl = descriptionUrl;
        this.permissionsUrl = permissionsUrl;
        this.functionDescUrl = functionDescUrl;
    }
}
