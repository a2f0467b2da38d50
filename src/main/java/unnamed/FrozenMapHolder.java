/*
 * Wraps a map so that equality, hash code and string form all come from the wrapped map. EMPTY is
 * a shared holder around a read-only empty map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FrozenMapHolder {

    public static final FrozenMapHolder EMPTY;

    public final Map map;

    public FrozenMapHolder(Map map) {
        this.map = map;
    }

    @Override
    public final boolean equals(Object obj) {
        // A non-holder or null is never equal. Two holders are equal when their maps have equal
        // contents.
        if (!(obj instanceof FrozenMapHolder)) {
            return false;
        }
        return map.equals(((FrozenMapHolder) obj).map);
    }

    @Override
    public final int hashCode() {
        return map.hashCode();
    }

    @Override
    public final String toString() {
        return map.toString();
    }

    static {
        // The empty map is wrapped with Collections.unmodifiableMap, so no code can add entries to
        // the shared EMPTY holder through its public map field.
        HashMap hashMap = new HashMap();
        EMPTY = new FrozenMapHolder(Collections.unmodifiableMap(hashMap));
    }
}
