/*
 * Binds a mixed list of AppArticle rows and NativeAdElem ad slots to two kinds of row views.
 * getItemViewType maps each object's class to a view type, and onCreateViewHolder and
 * onBindViewHolder both branch on that type. Any other object throws. Ad slots get a new ad when
 * theirs is missing or timed out, and the ad is stored back into the element. A row click is
 * passed from the holder to whatever OnItemClickListener is set when the click happens.
 */
package com.evdaria.chromecastapps;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdaria.chromecastapps.DB.AppArticle;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.util.List;

class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER_ITEM_VIEW_TYPE = 0;
    private static final int APP_ARTICLE_ITEM_VIEW_TYPE = 1;
    /**
     * Public so a grid span lookup can give ad rows the full width.
     */
    public static final int NATIVE_AD_VIEW_TYPE = 2;
    private String tag;
    private OnItemClickListener listener;
    /**
     * The caller's list is kept by reference rather than copied, so item positions here match the
     * caller's.
     */
    private List<Object> mRecyclerViewItems;
    private UILApplication app_context;

    public RecyclerViewAdapter(UILApplication context, List<Object> recyclerViewItems, String tag) {
        this.tag = tag;
        mRecyclerViewItems = recyclerViewItems;
        app_context = context;
    }

    @Override
    public int getItemCount() {
        return mRecyclerViewItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mRecyclerViewItems.get(position) instanceof AppArticle) {
            return APP_ARTICLE_ITEM_VIEW_TYPE;
        } else if (mRecyclerViewItems.get(position) instanceof NativeAdElem) {
            return NATIVE_AD_VIEW_TYPE;
        } else {
            // Both layout and binding call this method, so any unexpected item fails there.
            throw new RuntimeException("Item type undefined in recyclerView");
        }
    }

    //Bind the view to the holder and check the view type....
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Object recyclerViewItem = mRecyclerViewItems.get(position);
        int viewType = getItemViewType(position);

        // The casts below hold because getItemViewType accepts only the article and ad classes.
        if (viewType != NATIVE_AD_VIEW_TYPE) {
            CommonItemViewHolder itemHolder = (CommonItemViewHolder) holder;

            AppArticle app_article = (AppArticle) recyclerViewItem;

            itemHolder.editor_choice_icon.setVisibility(app_context.isEditorChoiced(app_article) ? View.VISIBLE : View.GONE);

            // Without an app title, the article title moves to the app_name line and the title
            // line is cleared; for example, appTitle "" and title "X" give app_name "X" and an
            // empty title. Both branches set both views because holders are recycled.
            if (app_article.appTitle == null || app_article.appTitle.equals(""))
                 {
                itemHolder.app_name.setText(app_article.title);
                itemHolder.title.setText("");
            } else {
                itemHolder.app_name.setText(app_article.appTitle);
                itemHolder.title.setText(app_article.title);
            }


            // A missing or invalid URL hides the image with INVISIBLE, not GONE, so the row keeps
            // its layout; valid URLs go through getImgResizedUrl first.
            if (URLUtil.isValidUrl(app_article.thumbnail)) {
                String url_t = UILApplication.getImgResizedUrl(app_context, app_article.thumbnail);
                itemHolder.image.setVisibility(View.VISIBLE);
                UILApplication.loadIcon(itemHolder.app_name.getContext(), itemHolder.image, url_t);
            } else
                itemHolder.image.setVisibility(View.INVISIBLE);

            // isNew is a Boolean, and null counts as not new.
            if (app_article.isNew != null && app_article.isNew) {
                itemHolder.new_tag.setVisibility(View.VISIBLE);
            } else {
                itemHolder.new_tag.setVisibility(View.GONE);
            }
        } else {
            NativeAdViewHolder adHolder = (NativeAdViewHolder) holder;
            NativeAdElem native_elem = (NativeAdElem) recyclerViewItem;

            NativeAdBuilder ad = native_elem.getAd();

            // A timed-out ad is destroyed before a replacement is fetched. The feed_ads_expanded
            // string resource being exactly "true" picks the expanded placement.
            if (ad == null || ad.isTimedOut()) {
                if (ad != null) {
                    ad.destroy();
                }

                if (app_context.getString(R.string.feed_ads_expanded).equals("true")) {
                    ad = MyMNative.getInstance(UILApplication.getContext(), "FEED_NATIVE_EXPANDED_WITH_ADMOBBANNER", 2).getAd();
                } else {
                    ad = MyMNative.getInstance(UILApplication.getContext(), "native_feed", 1).getAd();
                }
                // Storing the ad back lets later binds of this slot reuse it until it times out.
                native_elem.setAd(ad);
            }


            // If no ad view is available, the container keeps whatever it held before.
            if (ad != null && ad.getAdView() != null) {
                View adView = ad.getAdView();
                // A view may have only one parent, so the ad view is detached from any earlier
                // container before being added here; otherwise addView throws
                // IllegalStateException.
                adHolder.ad_linear_layout.removeAllViews();
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                adHolder.ad_linear_layout.addView(adView);
            }
        }
    }

    //Inflate the item layout for the view type....
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NATIVE_AD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.native_ad_recyclerview_item_container, parent, false);
            return new NativeAdViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.screen_posts_item, parent, false);
            return new CommonItemViewHolder(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift whenever items are inserted or removed.
        return position;
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup ad_linear_layout;

        NativeAdViewHolder(View view) {
            super(view);
            ad_linear_layout = (ViewGroup) view.findViewById(R.id.ad_linear_layout);
        }

    }

    public class CommonItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView image;
        public final TextView app_name;
        public final TextView new_tag;
        public final ImageView editor_choice_icon;

        public CommonItemViewHolder(View view) {
            super(view);
            title = (TextView) itemView.findViewById(R.id.art_title);
            image = (ImageView) itemView.findViewById(R.id.art_image);
            app_name = (TextView) itemView.findViewById(R.id.art_app_name);
            new_tag = (TextView) itemView.findViewById(R.id.newitem_tag);
            editor_choice_icon = (ImageView) itemView.findViewById(R.id.editor_choice_item_badge);

            // The listener field is read at click time, so a listener set or cleared after the
            // holder was created still applies.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // NO_POSITION is returned while the item is being removed or a layout is
                        // pending, and the click is then ignored.
                        int position = getAbsoluteAdapterPosition();

                        if (position != RecyclerView.NO_POSITION) {
                            // The badge is hidden at once. The fragment's listener sets isNew to
                            // false, so later rebinds keep it hidden.
                            if (new_tag.getVisibility() == View.VISIBLE) {
                                new_tag.setVisibility(View.GONE);

                            }
                            listener.onItemClick(itemView, position);
                        }
                    }
                }
            });

        }

        @Override
        public String toString() {
            return super.toString();
        }
    }
}
