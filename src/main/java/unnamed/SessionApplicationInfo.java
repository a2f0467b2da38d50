/*
 * Value object pairing an app id with AndroidAppInfo. It adds the device model, OS release, a
 * fixed SDK version string and the production log environment when hashing and printing.
 */
package unnamed;

import android.os.Build;

public final class SessionApplicationInfo {
    public final String appId;
    public final AndroidAppInfo androidAppInfo;

    public SessionApplicationInfo(String appId, AndroidAppInfo androidAppInfo) {
        this.appId = appId;
        this.androidAppInfo = androidAppInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof SessionApplicationInfo)) return false;

        SessionApplicationInfo session = (SessionApplicationInfo) other;

        // Model and release come from the running device, so they are the same for any two
        // instances in one process.
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        if (!ir1.d(this.appId, session.appId)) return false;
        if (!ir1.d(model, model)) return false;
        if (!ir1.d(version, version)) return false;
        if (!this.androidAppInfo.equals(session.androidAppInfo)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Chains with multiplier 31. The constant version and log-environment terms shift every
        // hash equally, so only appId and androidAppInfo tell instances apart.
        int result = this.appId.hashCode();

        result = result * 31 + Build.MODEL.hashCode();
        result = result * 31 + "2.1.1".hashCode();
        result = result * 31 + Build.VERSION.RELEASE.hashCode();
        result = result * 31 + LogEnvironment.LOG_ENVIRONMENT_PROD.hashCode();
        result = result * 31 + this.androidAppInfo.hashCode();

        return result;
    }

    @Override
    public final String toString() {
        // Device fields are read at call time rather than stored, so the text follows the device
        // it runs on.
        return "ApplicationInfo(appId=" + this.appId + ", deviceModel=" + Build.MODEL + ", sessionSdkVersion=2.1.1, osVersion=" + Build.VERSION.RELEASE + ", logEnvironment=" + LogEnvironment.LOG_ENVIRONMENT_PROD + ", androidAppInfo=" + this.androidAppInfo + ')';
    }
}
