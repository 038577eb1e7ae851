/*
 * Holds the switches that PayLog.info and AlipayPayer check before logging: enabled is set from
 * code, and debugFlag comes from flag files on external storage.
 */
package app.pay;

import android.os.Environment;

import java.io.File;

public final class LogConfig implements Logger {
    public boolean enabled = false;
    public String tag = "";
    // Logging is also switched on by flag files on external storage
    public boolean debugFlag = (hasFlagFile("DEBUG.ALL") || hasFlagFile("DEBUG." + this.tag));

    public static boolean setEnabled(LogConfig config, boolean value) {
        config.enabled = value;
        return value;
    }

    public final boolean hasFlagFile(String flag) {
        try {
            return new File(Environment.getExternalStorageDirectory(), flag).exists();
        } catch (Exception e) {
            return false;
        }
    }
}
