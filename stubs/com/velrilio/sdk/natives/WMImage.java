/* Stand-in for the WindMill mediation SDK (not rebuilt here): one image of a native ad. */
package com.velrilio.sdk.natives;

public abstract class WMImage {
    public abstract int getHeight();

    public abstract int getWidth();

    public abstract String getImageUrl();

    public abstract boolean isValid();
}
