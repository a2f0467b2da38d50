/*
 * Pairs a user-agent string with a list of used dates, and compares, hashes and prints by both.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;

    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // A null userAgent is rejected with a NullPointerException whose message is "Null
        // userAgent"; usedDates is not checked here, though equals and hashCode dereference it.
        if (userAgent == null) {
            java.util.Objects.requireNonNull(userAgent, "Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof HeartBeatResult) {
            HeartBeatResult other = (HeartBeatResult) o;
            return this.userAgent.equals(other.userAgent) && this.usedDates.equals(other.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same mixing as other value types: multiply by 1000003, then XOR each field's hash in
        // order.
        int h = 1;
        h *= 1000003;
        h ^= this.userAgent.hashCode();
        h *= 1000003;
        h ^= this.usedDates.hashCode();
        return h;
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
