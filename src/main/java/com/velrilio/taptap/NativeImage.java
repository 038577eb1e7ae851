/*
 * Presents one Tap ImageInfo as a WMImage, reading width, height and URL straight from its fields.
 */
package com.velrilio.taptap;

import com.tapsdk.tapad.model.entities.ImageInfo;
import com.velrilio.sdk.natives.WMImage;

public final class NativeImage extends WMImage {

    public final ImageInfo info;

    public NativeImage(ImageInfo imageInfo) {
        this.info = imageInfo;
    }

    @Override
    public int getHeight() {
        return info.height;
    }

    @Override
    public String getImageUrl() {
        return info.imageUrl;
    }

    @Override
    public int getWidth() {
        return info.width;
    }

    @Override
    public boolean isValid() {
        // Always valid, whatever the URL or size values hold.
        return true;
    }
}
