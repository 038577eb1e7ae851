/* Stand-in for the Sigmob common SDK (not rebuilt here): its log. */
package com.czhj.sdk.logger;

import android.util.Log;

public class SigmobLog {
    public static void i(String message) {
        Log.i("Sigmob", message);
    }
}
