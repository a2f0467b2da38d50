/*
 * Base fragment for the full-post tabs. setArticle puts the article into the arguments bundle
 * before the fragment is attached, and onCreate reads it back. Each subclass inflates its own
 * layout in onCreateView and passes it to setCommonElements. That method fills the shared app
 * icon, title, download and play cards and an optional native ad, and it routes card clicks to the
 * hosting ScreenFullPost activity. The native ad it obtains is held until onDestroyView releases
 * it.
 */
package com.evdaria.chromecastapps.screenfullpost_fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.Util;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.nativeads.NativeAdBuilder;

import java.lang.ref.WeakReference;

public class FullPostFragmentClass extends Fragment {
    /**
     * Key under which the article is stored in the fragment's arguments bundle.
     */
    public final static String DATA = "DATA";
    protected AppArticle article;
    private NativeAdBuilder native_ad;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // setArticle must have been called before the fragment is created. Otherwise getArguments
        // returns null here. Because the article lives in the arguments rather than only in a
        // field, it is available again when the system recreates the fragment.
        article = (AppArticle) args.getSerializable(DATA);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The ad is released together with the view that hosted it. The field is cleared so the
        // next setCommonElements call starts without an old ad.
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }

    public void setArticle(@NonNull AppArticle article) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA, article);
        setArguments(bundle);
    }

    /**
     * The given view must contain every shared id used below. The method wires them in place and
     * returns the same view, so onCreateView can return the result directly.
     */
    protected View setCommonElements(View v) {
        TextView dateTextView = v.findViewById(R.id.dateTextview);
        ImageView appIcon = v.findViewById(R.id.download_btn_icon);

        Glide.with(getActivity()).load(article.thumbnail)
                .apply(RequestOptions.fitCenterTransform())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(appIcon);

        dateTextView.setText(Util.humanTime(getActivity(), article.pubDate));
        // The date text is filled but then hidden.
        dateTextView.setVisibility(View.GONE);

        String displayTitle;
        // If the app title is null or empty, the package id is shown instead. For example, an
        // empty appTitle with packageId "x" shows "x".
        if (article.appTitle != null && !article.appTitle.equals("")) {
            displayTitle = article.appTitle;
        } else {
            displayTitle = article.packageId;
        }
        final String packageNameFinal = article.packageId;
        TextView appInfo = (TextView) v.findViewById(R.id.app_name_and_version);
        appInfo.setText(displayTitle);

        // weak references to the outer activity to avoid leaks
        final WeakReference<ScreenFullPost> activityRef = new WeakReference<>((ScreenFullPost) getActivity());

        // The download card is clickable only when a package id is present. Otherwise the card is
        // hidden.
        if (packageNameFinal != null && !packageNameFinal.equals(""))
            v.findViewById(R.id.download_cardview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // weak references to the outer activity to avoid leaks
                    ScreenFullPost activity = activityRef.get();
                    // A click that arrives after the activity has been collected is ignored.
                    if (activity == null) return;

                    activity.showDownloadModalActivity();
                }
            });
        else
            v.findViewById(R.id.download_cardview).setVisibility(View.GONE);

        // Only post type 1 gets a visible play card, wired to playMovieClick. Every other type
        // hides the card.
        int postType = ScreenFullPost.getPostType(article);
        if (postType != 1)
            v.findViewById(R.id.play_cardview).setVisibility(View.GONE);
        else
            v.findViewById(R.id.play_cardview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // weak references to the outer activity to avoid leaks
                    ScreenFullPost activity = activityRef.get();
                    if (activity == null) return;

                    activity.playMovieClick();
                }
            });

        if (((UILApplication)getActivity().getApplication()).areAdsEnabled()) {
            // A layout without the ad placement skips the ad setup entirely.
            if (v.findViewById(R.id.fullpost_native_ad_placement) != null) {
                MyMNative adobj = MyMNative.getInstance(UILApplication.getContext(), "fullpost_detail", 1);
                native_ad = adobj.getAd();

                // If the mediation library gives no ad or no ad view, the whole ad card is hidden
                // so no empty frame remains.
                if (native_ad != null && native_ad.getAdView() != null) {
                    View ad = native_ad.getAdView();
                    FrameLayout layout = v.findViewById(R.id.fullpost_native_ad_placement);
                    layout.addView(ad);
                } else {
                    v.findViewById(R.id.fullpost_native_ad_placement_cardview).setVisibility(View.GONE);
                }
            }
        }

        return v;
    }
}
