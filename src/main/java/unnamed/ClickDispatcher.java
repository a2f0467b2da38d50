package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evdaria.chromecastapps.LoadImage;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;

/**
 * One listener whose behaviour is picked by type. source and payload are cast differently in each
 * case, so a mismatched trio fails with ClassCastException only when the view is clicked.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object source;
    public final Object payload;

    /**
     * Type 6 is not listed in onClick and so takes the default branch. The payload is a fresh menu
     * item carrying the toolbar's context and current title.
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

    /**
     * Type 4 holds the screen only weakly, so a pending click does not keep the activity alive.
     * The source is the image path.
     */
    public ClickDispatcher(WeakReference weakReference, String string) {
        this.type = 4;
        this.payload = weakReference;
        this.source = string;
    }

    public ClickDispatcher(int type, Object source, Object payload) {
        this.type = type;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ImageView imageView = (ImageView) view;
                VideoPreview videoPreview = (VideoPreview) this.source;
                // The icon on screen decides the action. If the volume-up icon is showing, the
                // player is muted, so it is unmuted and the icon flips to volume-off. Comparing
                // constant states matches drawables loaded separately from the same resource.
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
                HeaderClickListener headerClickListener = ((HeadersListFragment) ((HeaderItemHolder) this.source).owner).headerClickListener;
                if (headerClickListener != null) {
                    BridgeViewHolder holder = (BridgeViewHolder) this.payload;
                    PresenterViewHolder presenterHolder = (PresenterViewHolder) holder.presenterHolder;
                    RowItem rowItem = (RowItem) holder.item;
                    BrowseHostFragment browseFragment = (BrowseHostFragment) headerClickListener.value;
                    // Headers are collapsed only while they are shown and no headers transition is
                    // running. A click at any other time is ignored.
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
            case 4: {
                // The activity may already have been collected, and the click then does nothing.
                ScreenFullPost screenFullPost = (ScreenFullPost) ((WeakReference) this.payload).get();
                if (screenFullPost != null) {
                    MultiPurposeHandler.getAnalyticsInstance(screenFullPost.getApplication()).trackEvent("Screenshot", "OpenBig");
                    Intent intent = new Intent(screenFullPost, LoadImage.class);
                    intent.putExtra("image_url", UILApplication.resolveImageUrl(screenFullPost, (String) this.source, false));
                    screenFullPost.startActivity(intent);
                    // A zoom-in enter animation is used with no exit animation (0).
                    screenFullPost.overridePendingTransition(R.anim.zoom_enter, 0);
                    return;
                }
                return;
            }
            case 5: {
                SearchNoResultsFragment searchNoResultsFragment = (SearchNoResultsFragment) this.source;
                UILApplication.logEvent("AmazonClickInSearch", searchNoResultsFragment.query);
                BaseActivity activity = searchNoResultsFragment.getActivity();
                if (activity != null && activity.getApplicationContext() != null) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse((String) this.payload));
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
                        intent2.addFlags(268435456);
                        activity.startActivity(intent2);
                        return;
                    } catch (ActivityNotFoundException e) {
                        Log.e("SearchNoResultsFragment", e.getMessage());
                        return;
                    }
                }
                return;
            }
            // Handles type 6 and any other unlisted type.
            default: {
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.source;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The selection is forwarded only after the menu has been prepared. Feature id 0
                // is Window.FEATURE_OPTIONS_PANEL.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (SimpleMenuItem) this.payload);
                    return;
                }
                return;
            }
        }
    }
}
