/* Stand-in for the ad-mediation SDK (not rebuilt here): its log. */
package com.zendeza.mediation.base;

import android.util.Log;

public class L {
    public static void d(String message) {
        Log.d("Mediation", message);
    }
}
