// Stand-in for the InMobi SDK: the status of a failed request.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
    public enum StatusCode { NO_ERROR, SDK_NOT_INITIALIZED, INVALID_PLACEMENT_ID, AD_NO_LONGER_AVAILABLE }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    /** What the SDK answers for a request before init or with a placement id that is not positive. */
    public static InMobiAdRequestStatus check(long placementId) {
        if (!com.inmobi.sdk.InMobiSdk.isSDKInitialized()) {
            return new InMobiAdRequestStatus(StatusCode.SDK_NOT_INITIALIZED, "InMobi SDK is not initialized");
        }
        return placementId > 0 ? null : new InMobiAdRequestStatus(StatusCode.INVALID_PLACEMENT_ID, "Invalid placement id " + placementId);
    }
}
