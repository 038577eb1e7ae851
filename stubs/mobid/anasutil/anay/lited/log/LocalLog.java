/* Stand-in for the ad SDK's local log (the SDK is not rebuilt here). */
package mobid.anasutil.anay.lited.log;

import android.util.Log;

public class LocalLog {
    public static void d(String message) {
        Log.d("LocalLog", message);
    }
}
