/* Stand-in for the WindMill mediation SDK (not rebuilt here): what the host tells an app about a shown ad. */
package com.velrilio.sdk.models;

public class AdInfo {
    private final int networkId;

    public AdInfo(int networkId) {
        this.networkId = networkId;
    }

    @Override
    public String toString() {
        return "AdInfo{networkId=" + networkId + "}";
    }
}
