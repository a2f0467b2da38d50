package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaria.chromecastapps.NativeAdElem;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.RecyclerViewAutoFit;
import com.evdaria.chromecastapps.UILApplication;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of one post list page. items is what is shown: the posts (PostRecord) and, at the end,
 * a null entry for the footer, which shows a spinner while the next page loads (binding it asks
 * clickListener for that page) or the error text after a failed load (a tap tries again). Each
 * loaded page brings the footer back until an empty page ends the list (allLoaded). loadedItems
 * holds the posts only.
 */
public final class PostsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int POST_VIEW_TYPE = 1;
    public static final int FOOTER_VIEW_TYPE = 2;
    /** A native ad row (NativeAdElem): one after the posts of each loaded page, unless adFree. */
    public static final int NATIVE_AD_VIEW_TYPE = 3;

    public boolean loading;
    public boolean loadFailed;
    public boolean refreshing;
    public boolean allLoaded;
    public boolean adFree;
    public Activity activity;
    public List items;
    public List loadedItems;
    public RecyclerViewAutoFit recyclerView;
    public ItemClickListener clickListener;
    public ItemLongClickListener longClickListener;

    /** Appends posts to what is shown, before the footer if there is one. */
    public void addItems(List posts) {
        int at = items.size();
        if (at > 0 && items.get(at - 1) == null) {
            at--;
        }
        items.addAll(at, posts);
        loadedItems.addAll(posts);
    }

    /**
     * A loaded page: its posts are shown, followed by the footer, so the next page loads when the
     * footer comes into view. An empty page adds nothing (the caller marks the list complete).
     */
    public void addPosts(List posts) {
        if (posts.isEmpty()) {
            return;
        }
        int start = items.size();
        addItems(posts);
        if (!adFree) {
            items.add(new NativeAdElem());
        }
        items.add(null);
        notifyItemRangeInserted(start, items.size() - start);
    }

    /** Drops the footer entry (the last null), if shown. */
    public void removeFooter() {
        int last = items.size() - 1;
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    /** Drops the lists and the listeners; the adapter shows nothing afterwards. */
    public void release() {
        for (Object item : items) {
            if (item instanceof NativeAdElem) {
                ((NativeAdElem) item).destroyViewReferences();
            }
        }
        items.clear();
        loadedItems.clear();
        clickListener = null;
        longClickListener = null;
        recyclerView = null;
        activity = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof NativeAdElem) {
            return NATIVE_AD_VIEW_TYPE;
        }
        return items.get(position) == null ? FOOTER_VIEW_TYPE : POST_VIEW_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == FOOTER_VIEW_TYPE) {
            return new FooterHolder(inflater.inflate(R.layout.screen_posts_list_footer, parent, false));
        }
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            return new NativeAdHolder(inflater.inflate(R.layout.native_ad_recyclerview_item_container, parent, false));
        }
        return new PostHolder(inflater.inflate(R.layout.screen_posts_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            FooterHolder footer = (FooterHolder) holder;
            footer.progress.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
            footer.error.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
            if (!loadFailed && !loading && !allLoaded && clickListener != null) {
                // The page is asked for after this layout pass, as the answer changes the list.
                final ItemClickListener listener = clickListener;
                footer.itemView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.loadNextPage();
                    }
                });
            }
            return;
        }
        if (holder instanceof NativeAdHolder) {
            bindNativeAd((NativeAdHolder) holder, (NativeAdElem) items.get(position));
            return;
        }
        PostHolder postHolder = (PostHolder) holder;
        PostRecord post = (PostRecord) items.get(position);
        // Without an app title, the post title takes the app-name slot and the title line is
        // cleared.
        if (post.location == null || post.location.equals("")) {
            postHolder.appName.setText(post.subtitle);
            postHolder.title.setText("");
        } else {
            postHolder.appName.setText(post.location);
            postHolder.title.setText(post.subtitle);
        }
        if (URLUtil.isValidUrl(post.category)) {
            postHolder.image.setVisibility(View.VISIBLE);
            UILApplication.loadIcon(postHolder.itemView.getContext(), postHolder.image, post.category);
        } else {
            postHolder.image.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The ad of the row, taken from the mediation's cache of the feed unit (a missing or timed-out
     * one is replaced); while it has no view yet the row stays empty and a later bind fills it.
     */
    private void bindNativeAd(NativeAdHolder holder, NativeAdElem elem) {
        NativeAdBuilder ad = elem.getAd();
        if (ad == null || ad.isTimedOut()) {
            if (ad != null) {
                ad.destroy();
            }
            if (holder.itemView.getContext().getString(R.string.feed_ads_expanded).equals("true")) {
                ad = MyMNative.getInstance(UILApplication.getContext(), "FEED_NATIVE_EXPANDED_WITH_ADMOBBANNER", 2).getAd();
            } else {
                ad = MyMNative.getInstance(UILApplication.getContext(), "native_feed", 1).getAd();
            }
            elem.setAd(ad);
        }
        holder.container.removeAllViews();
        if (ad != null && ad.getAdView() != null) {
            View adView = ad.getAdView();
            // A recycled row may still hold this ad's view.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            holder.container.addView(adView);
        }
    }

    public final class NativeAdHolder extends RecyclerView.ViewHolder {
        public final ViewGroup container;

        NativeAdHolder(View view) {
            super(view);
            container = view.findViewById(R.id.ad_linear_layout);
        }
    }

    public final class PostHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView appName;
        public final ImageView image;

        PostHolder(View view) {
            super(view);
            title = view.findViewById(R.id.art_title);
            appName = view.findViewById(R.id.art_app_name);
            image = view.findViewById(R.id.art_image);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && clickListener != null && items.get(position) != null) {
                        clickListener.onItemClick((PostRecord) items.get(position));
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = getAbsoluteAdapterPosition();
                    if (position == RecyclerView.NO_POSITION || longClickListener == null || items.get(position) == null) {
                        return false;
                    }
                    longClickListener.onItemLongClick((PostRecord) items.get(position));
                    return true;
                }
            });
        }
    }

    public final class FooterHolder extends RecyclerView.ViewHolder {
        public final ProgressBar progress;
        public final TextView error;

        FooterHolder(View view) {
            super(view);
            progress = view.findViewById(R.id.posts_footer_progress);
            error = view.findViewById(R.id.posts_footer_error);
            error.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Try again: the footer turns back into the spinner, whose bind asks for the
                    // page.
                    loadFailed = false;
                    int position = getAbsoluteAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        notifyItemChanged(position);
                    }
                }
            });
        }
    }
}
