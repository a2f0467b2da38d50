/*
 * Immutable holder of an origin, port, path and allowed-origin set; the set reference is stored as
 * passed.
 */
package unnamed;

import java.util.Set;

public final class ResourceKey {
    public final int port;
    public final String origin;
    public final String path;
    public final Set allowedOrigins;

    public ResourceKey(String origin, int port, String path, Set allowedOrigins) {
        this.port = port;
        this.origin = origin;
        this.path = path;
        this.allowedOrigins = allowedOrigins;
    }
}
