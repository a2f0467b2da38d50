/*
 * Builder over a source object that shows that source's string-keyed map as a read-only view and
 * writes entries through to it.
 */
package unnamed;

import ads_mobile_sdk.vz0$a;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public final class MapBuilder extends vz0$a {
    public MapBuilder(ads_mobile_sdk.vz0 source) {
        super(source);
    }

    /**
     * Wraps the live backing map in two unmodifiable layers, so callers see later puts and removes
     * but cannot write through the view.
     */
    public final Map getEntries() {
        Map backingMap = ads_mobile_sdk.o1.e((ads_mobile_sdk.o1) b);
        Map unmodifiableMap = Collections.unmodifiableMap(backingMap);
        return Collections.unmodifiableMap(unmodifiableMap);
    }

    /**
     * A null key throws NullPointerException before any state changes. The put then goes into
     * whichever map the source holds after the optional swap.
     */
    public final void putEntry(String key, ads_mobile_sdk.rx0 nestedMap) {
        Objects.requireNonNull(key);
        this.d$3();
        ads_mobile_sdk.o1 source = (ads_mobile_sdk.o1) b;
        // Swap in a copy of the backing map before writing when the check fails
        if (!ads_mobile_sdk.o1.e(source).d()) {
            ads_mobile_sdk.o1.i(source, ads_mobile_sdk.o1.e(source).f());
        }
        ads_mobile_sdk.o1.e(source).put(key, nestedMap);
    }

    /**
     * Follows the same steps as putEntry, so a remove also lands on the swapped-in copy when the
     * check fails.
     */
    public final void removeEntry(String key) {
        Objects.requireNonNull(key);
        this.d$3();

        ads_mobile_sdk.o1 source = (ads_mobile_sdk.o1) b;
        boolean mutable = ads_mobile_sdk.o1.e(source).d();
        if (!mutable) {
            ads_mobile_sdk.o1.i(source, ads_mobile_sdk.o1.e(source).f());
        }
        ads_mobile_sdk.o1.e(source).remove(key);
    }
}
