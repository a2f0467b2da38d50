/*
 * Gives a view a rounded-rectangle outline taken from the host's bounds d and corner radius g.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public final ui3 owner;

    public RoundRectOutlineProvider(ui3 host) {
        this.owner = host;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        ui3 host = this.owner;
        // When c is null or the bounds are empty, the outline is left untouched.
        if (host.c == null || host.d.isEmpty()) {
            return;
        }
        RectF bounds = host.d;
        // Each float edge is truncated to an int; for example, a left edge of 10.7 becomes 10.
        outline.setRoundRect((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom, host.g);
    }
}
