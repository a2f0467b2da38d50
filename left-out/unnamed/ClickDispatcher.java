// Left out of the build (posts): the roles of unnamed.ClickDispatcher that no app screen uses, moved here
// unchanged: type 0 (a video preview's mute button: nothing constructs it and VideoPreview exists nowhere),
// types 1-3 (leanback header/row/choice clicks) and type 6/default (appcompat toolbar menu item), whose types
// exist nowhere. Types 4 and 5 stay in src/main/java/unnamed/ClickDispatcher.java.
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evdaria.chromecastapps.R;

/**
 * onClick branches on type. The meaning of source and payload depends on that type, and each
 * branch casts them to the types it expects. The one constructor shown sets type 6, which onClick
 * handles in its default branch.
 */
public final class ClickDispatcher implements View.OnClickListener {

    private final int type;
    private final Object source;
    private final Object payload;

    /**
     * The menu item is built once, here, and captures the toolbar's context and the title
     * reference it holds now. If toolbarWrapper.title is reassigned later, the item keeps the
     * earlier value.
     */
    public ClickDispatcher(ToolbarWrapper toolbarWrapper) {
        this.type = 6;
        this.source = toolbarWrapper;
        Context context = toolbarWrapper.toolbar.getContext();
        CharSequence charSequence = toolbarWrapper.title;
        SimpleMenuItem menuItem = new SimpleMenuItem();
        menuItem.numericModifiers = 4096;
        menuItem.alphabeticModifiers = 4096;
        menuItem.iconTintList = null;
        menuItem.iconTintMode = null;
        menuItem.hasIconTint = false;
        menuItem.hasIconTintMode = false;
        menuItem.flags = 16;
        menuItem.context = context;
        menuItem.title = charSequence;
        this.payload = menuItem;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // The two constant states are compared to detect whether the volume-up icon is
                // showing. If it is, the player is set to full volume and the icon becomes
                // volume-off; otherwise the player is muted and the icon becomes volume-up. Either
                // way, the icon shows what the next click will do.
                ImageView imageView = (ImageView) view;
                VideoPreview videoPreview = (VideoPreview) this.source;
                if (imageView.getDrawable().getConstantState().equals(videoPreview.host.getDrawable(R.drawable.ic_volume_up_black_24dp).getConstantState())) {
                    ((MediaPlayer) this.payload).setVolume(1.0f, 1.0f);
                    imageView.setImageResource(R.drawable.ic_volume_off_black_24dp);
                    return;
                } else {
                    ((MediaPlayer) this.payload).setVolume(0.0f, 0.0f);
                    imageView.setImageResource(R.drawable.ic_volume_up_black_24dp);
                    return;
                }
            }
            case 1: {
                // Acts only when a header click listener exists and its browse fragment can show
                // headers, is showing them, and has no headers transition running. It then calls
                // startHeadersTransition(false) and focuses the main fragment's view, which must
                // be non-null.
                HeaderClickListener headerClickListener = ((HeadersListFragment) ((HeaderItemHolder) this.source).owner).headerClickListener;
                if (headerClickListener != null) {
                    BridgeViewHolder holder = (BridgeViewHolder) this.payload;
                    PresenterViewHolder presenterHolder = (PresenterViewHolder) holder.presenterHolder;
                    RowItem rowItem = (RowItem) holder.item;
                    BrowseHostFragment browseFragment = (BrowseHostFragment) headerClickListener.value;
                    if (browseFragment.canShowHeaders && browseFragment.showingHeaders) {
                        if (browseFragment.headersTransition == null) {
                            BaseFragment baseFragment = browseFragment.mainFragment;
                            if (baseFragment != null && baseFragment.getView() != null) {
                                browseFragment.startHeadersTransition(false);
                                browseFragment.mainFragment.getView().requestFocus();
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 2: {
                RowItemBridge bridge = (RowItemBridge) this.source;
                RowHolder rowHolder = bridge.rowHolder;
                // The clicked holder is looked up again from the grid through the payload's
                // itemView, so the item reported is the one currently bound to that view.
                BridgeViewHolder clickedHolder = (BridgeViewHolder) rowHolder.gridView.N(((BridgeViewHolder) this.payload).itemView);
                ItemClickListener itemClickListener = rowHolder.itemClickListener;
                if (itemClickListener != null) {
                    itemClickListener.onItemClicked(clickedHolder.item, (ContentRow) rowHolder.row);
                    return;
                }
                return;
            }
            case 3: {
                ChoiceItemHolder choiceHolder = (ChoiceItemHolder) this.source;
                (choiceHolder.adapter.controller.selectedOption = (SelectableOption) this.payload).select();
                choiceHolder.idleView.setVisibility(4);
                choiceHolder.activeView.setVisibility(0);
                return;
            }
            default: {
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.source;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The prepared menu item is delivered only when a window callback exists and
                // menuPrepared is true, with 0 as the feature id. Otherwise the click is ignored.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) this.payload);
                    return;
                }
                return;
            }
        }
    }
}
