/* Stand-in for the Sigmob common SDK (not rebuilt here): its image loader. Nothing is fetched here:
 * the target shows the placeholder.
 */
package com.czhj.sdk.common.utils;

import android.content.Context;
import android.widget.ImageView;

public class ImageManager {
    private int placeholder;

    public static ImageManager with(Context context) {
        return new ImageManager();
    }

    public ImageManager load(String url) {
        return this;
    }

    public ImageManager placeholder(int resId) {
        placeholder = resId;
        return this;
    }

    /**
     * The error resource is dropped here, while a real image loader shows it when fetching fails.
     */
    public ImageManager error(int resId) {
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(placeholder);
    }
}
