/*
 * Stand-in for the ad SDK's download helper (the SDK and the device's downloads are not rebuilt
 * here): it logs the request and reports that the download started.
 */
package mobi.android.dsp;

import android.util.Log;

public class DownloadHelper {
    public interface OnDownloadAndIntallApkListener {
        void start();

        void complete();

        void installSuccessful();

        void pause();

        void stop();

        void startInstall();
    }

    public void startDownloading(String url, String name, OnDownloadAndIntallApkListener listener, String extra) {
        Log.i("DownloadHelper", "download " + url + " as " + name);
        listener.start();
    }
}
