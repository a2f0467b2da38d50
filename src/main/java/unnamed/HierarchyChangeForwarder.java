/*
 * Relays child add and remove events of a CoordinatorLayout to the listener stored in the layout's
 * mOnHierarchyChangeListener field, when one is set. An added child is only forwarded. A removed
 * child first makes the layout run onChildViewsChanged(2), and only then is the outer listener
 * called.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class HierarchyChangeForwarder implements ViewGroup.OnHierarchyChangeListener
{
    public final CoordinatorLayout layout;
    
    public HierarchyChangeForwarder(final CoordinatorLayout layout) {
        this.layout = layout;
    }
    
    @Override
    public final void onChildViewAdded(final View view, final View view2) {
        final ViewGroup.OnHierarchyChangeListener listener = this.layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewAdded(view, view2);
        }
    }
    
    @Override
    public final void onChildViewRemoved(final View view, final View view2) {
        final CoordinatorLayout layout = this.layout;
        // Runs before forwarding, so the layout's own handling of the removal comes before the
        // outer listener's callback.
        layout.onChildViewsChanged(2);
        final ViewGroup.OnHierarchyChangeListener listener = layout.mOnHierarchyChangeListener;
        if (listener != null) {
            listener.onChildViewRemoved(view, view2);
        }
    }
}
