/* Stand-in for the WindMill mediation SDK (not rebuilt here): an adapter's error, as the host gets it. */
package com.velrilio.sdk.base;

public class WMAdapterError {
    private final int errorCode;
    private final String message;

    public WMAdapterError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + ":" + message;
    }
}
