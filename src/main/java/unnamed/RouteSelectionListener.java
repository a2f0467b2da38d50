/*
 * Callbacks for a media route becoming selected or unselected, with its route type.
 */
package unnamed;

import android.media.MediaRouter;

public interface RouteSelectionListener {
   void onRouteSelected(MediaRouter.RouteInfo route, int type);

   void onRouteUnselected(MediaRouter.RouteInfo route, int type);
}
