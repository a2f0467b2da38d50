/*
 * Holds an immutable set of launch options: a relaunch flag, a language tag, a
 * receiver-compatibility flag and an optional ExtraConfig. writeToParcel writes them as numbered
 * fields 2 to 5 inside one framed object, and CREATOR is the matching Parcelable creator. equals
 * and hashCode use all four fields, while toString leaves out extraConfig.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

public final class LaunchOptions extends ParcelableBase {
    /**
     * Builds language, then "-country" and "-variant" only when those are non-empty, so an
     * English-US default locale gives "en-US".
     */
    private static String defaultLanguage() {
        Locale locale = Locale.getDefault();
        Pattern pattern = ObjectUtils.pattern;
        StringBuilder sb = new StringBuilder(20);
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (!TextUtils.isEmpty(country)) {
            sb.append('-');
            sb.append(country);
        }
        String variant = locale.getVariant();
        if (!TextUtils.isEmpty(variant)) {
            sb.append('-');
            sb.append(variant);
        }
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is needed by finishObject to complete the object's framing,
        // so both calls must bracket every field write.
        int start = ParcelWriter.beginObject(20293, parcel);
        // Each boolean is written as a field header with id and size 4, followed by an int of 1 or
        // 0. The field ids must match the reader's.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.relaunchIfRunning ? 1 : 0);
        ParcelWriter.writeString(parcel, 3, this.language);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.androidReceiverCompatible ? 1 : 0);
        // The caller's flags are passed on to the nested parcelable.
        ParcelWriter.writeParcelable(parcel, 5, this.extraConfig, flags);
        ParcelWriter.finishObject(start, parcel);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LaunchOptions)) {
            return false;
        }
        LaunchOptions launchOptions = (LaunchOptions) obj;
        return this.relaunchIfRunning == launchOptions.relaunchIfRunning && ObjectUtils.equal(this.language, launchOptions.language) && this.androidReceiverCompatible == launchOptions.androidReceiverCompatible && ObjectUtils.equal(this.extraConfig, launchOptions.extraConfig);
    }

    public final int hashCode() {
        // Uses the same four fields as equals, so equal options always produce equal hash codes.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.relaunchIfRunning), this.language, Boolean.valueOf(this.androidReceiverCompatible), this.extraConfig});
    }

    public final String toString() {
        return "LaunchOptions(relaunchIfRunning=" + this.relaunchIfRunning + ", language=" + this.language + ", androidReceiverCompatible: " + this.androidReceiverCompatible + ")";
    }

    public LaunchOptions() {
        // Defaults to no relaunch, the default locale's tag, no receiver compatibility and no
        // extra config.
        this(false, defaultLanguage(), false, null);
    }

    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, ExtraConfig extraConfig) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.extraConfig = extraConfig;
    }

    public final boolean relaunchIfRunning;
    public final String language;

    public final boolean androidReceiverCompatible;
    public final ExtraConfig extraConfig;

    public static final Parcelable.Creator<LaunchOptions> CREATOR = new IndexedCreator(5);
}
