// Stand-in for Huawei Ads (HMS): request parameters and error codes.
package com.huawei.hms.ads;

public class AdParam {
    public static final class ErrorCode {
        public static final int INNER = 0;
        public static final int INVALID_REQUEST = 1;

        private ErrorCode() {
        }
    }

    private AdParam() {
    }

    public static final class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
