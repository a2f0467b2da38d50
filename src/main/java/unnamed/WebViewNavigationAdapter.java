/*
 * Binds the navigation boundary object behind an InvocationHandler to its peer. The handler is
 * cast to WebViewNavigationBoundaryInterface, which returns an existing peer or creates one with a
 * PeerFactory.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.util.Objects;

import org.chromium.support_lib_boundary.WebViewNavigationBoundaryInterface;

public final class WebViewNavigationAdapter {
    public WebViewNavigationBoundaryInterface mBoundaryInterface;

    public static void bindNavigation(InvocationHandler invocationHandler) {
        WebViewNavigationBoundaryInterface webViewNavigationBoundaryInterface = (WebViewNavigationBoundaryInterface)BoundaryProxies.castTo(
                WebViewNavigationBoundaryInterface.class, invocationHandler);
        Object peer = webViewNavigationBoundaryInterface.getOrCreatePeer(new PeerFactory(4,
                webViewNavigationBoundaryInterface));
        // The peer must be non-null and must be a WebViewNavigationAdapter, or the cast that
        // follows fails.
        Objects.requireNonNull(peer);
        WebViewNavigationAdapter adapter = (WebViewNavigationAdapter) peer;
    }
}
