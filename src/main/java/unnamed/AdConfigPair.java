/*
 * Mutable holder that pairs two JSON objects, extras and json, and has no logic of its own.
 */
package unnamed;

import org.json.JSONObject;

public final class AdConfigPair {
    public JSONObject extras;
    public JSONObject json;
}
