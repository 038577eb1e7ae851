/* Stand-in for the WindMill mediation SDK (not rebuilt here): its error codes. */
package com.velrilio.sdk;

public enum WindMillError {
    ERROR_AD_PLAY(600100),
    ERROR_AD_ADAPTER_LOAD(600101),
    ERROR_AD_ADAPTER_PLAY(600102);

    private final int errorCode;
    private String message;

    WindMillError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
