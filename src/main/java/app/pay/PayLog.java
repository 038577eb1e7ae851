/*
 * Provides the shared logger, a LogConfig tagged "Payment" with enabled set to true, so info
 * writes every message through Log.i whatever flag files exist.
 */
package app.pay;

import android.util.Log;

public class PayLog {
    public static final Logger logger;

    static {
        LogConfig cfg = new LogConfig();
        cfg.tag = "Payment";
        cfg.debugFlag |= cfg.hasFlagFile("DEBUG." + cfg.tag);
        LogConfig.setEnabled(cfg, true);
        logger = cfg;
    }

    public static void info(String format, Object... args) {
        LogConfig config = (LogConfig) logger;
        if (config.enabled || config.debugFlag) {
            Log.i(config.tag, String.format(format, args));
        }
    }
}
