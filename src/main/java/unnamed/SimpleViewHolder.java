/*
 * RecyclerView view holder that only wraps the item view it is given.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public SimpleViewHolder(View view) {
      super(view);
   }
}
