/*
 * Holds a platform WebMessagePort beside a support-library boundary port in two mutable public
 * fields.
 */
package unnamed;

import android.webkit.WebMessagePort;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortHolder extends MessagePortBase {
    public WebMessagePort port;
    public WebMessagePortBoundaryInterface boundaryPort;
}
