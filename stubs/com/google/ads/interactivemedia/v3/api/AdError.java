// Stands in for the IMA SDK's AdError: the load errors the stand-in reports.
package com.google.ads.interactivemedia.v3.api;

/**
 * Unlike the IMA class, this stub exposes no getters for its error type or code.
 */
public final class AdError extends Exception {
    public enum AdErrorType {
        LOAD,
        PLAY
    }

    public enum AdErrorCode {
        INVALID_ARGUMENTS,
        ADS_REQUEST_NETWORK_ERROR
    }

    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    public AdError(AdErrorType errorType, AdErrorCode errorCode, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "AdError [errorType: " + errorType + ", errorCode: " + errorCode + ", message: " + getMessage() + "]";
    }
}
