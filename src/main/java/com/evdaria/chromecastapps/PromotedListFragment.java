/*
 * Shows a list of promoted apps. An optional first row holds a Facebook native ad scroll view,
 * followed by entries read from numbered string-array resources. onCreateView asks
 * OwnNativeAdsManager for the sponsors ad list and, only if it has a fresh ad, passes its manager
 * to buildList, which puts the ad row first. Tapping a resource row opens its url in an outside
 * activity, while this fragment's click listener ignores the ad row. View references are dropped
 * in onDestroyView, and LeakCanary watches the fragment after onDestroy.
 */
package com.evdaria.chromecastapps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PromotedListFragment extends Fragment {
    private static final String CURRENT_TAB_POS = "current_tab_position";
    private ViewGroup rootView;
    private NativeAdScrollView scrollView = null;
    private UILApplication app_context;
    protected ListView listView;
    NativeAdsManager manager;
    private FANNativeAds fan_native_ads;
    private ArrayList<LocalAd> all_local_ads;

    /**
     * One list row. It is either a resource entry with text and URLs, or an ad row whose
     * ad_manager is set and whose text fields stay empty strings.
     */
    class LocalAd {
        public String id = "";
        public String app_name = "";
        public String title = "";
        public String icon_url = "";
        public String url = "";
        public NativeAdsManager ad_manager = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        app_context = ((UILApplication) PromotedListFragment.this.getActivity().getApplicationContext());
    }

    /**
     * Rebuilds all_local_ads from scratch on each call, so rows from an earlier view are not
     * repeated.
     */
    private void buildList(ViewGroup root_view, NativeAdsManager manager_aux) {
        listView = (ListView) root_view.findViewById(R.id.listView);
        all_local_ads = new ArrayList<>();
        if (manager_aux != null) {
            LocalAd temp_local_ad = new LocalAd();
            temp_local_ad.ad_manager = manager_aux;
            all_local_ads.add(temp_local_ad);
        }

        String[] var_aux;
        int promotion_index = 0;

        // Reads the array resources "harcoded_ads_0", "harcoded_ads_1", ... until one is missing
        do {
            // getIdentifier returns 0 when no such array exists, and getStringArray(0) then
            // throws, which ends the loop. An array with fewer than five items throws on indexing
            // and also ends it.
            int resID = app_context.getResources().getIdentifier("harcoded_ads_" + promotion_index, "array", UILApplication.getContext().getPackageName());

            try {
                var_aux = app_context.getResources().getStringArray(resID);
                LocalAd temp_local_ad = new LocalAd();
                // Items are expected in the order id, app name, title, icon URL, target URL. For
                // example, with harcoded_ads_0 and harcoded_ads_1 present and harcoded_ads_2
                // missing, two rows are added, after the ad row if there is one.
                temp_local_ad.id = var_aux[0];
                temp_local_ad.app_name = var_aux[1];
                temp_local_ad.title = var_aux[2];
                temp_local_ad.icon_url = var_aux[3];
                temp_local_ad.url = var_aux[4];
                temp_local_ad.ad_manager = null;
                all_local_ads.add(temp_local_ad);
                promotion_index++;
            } catch (Exception e) {
                var_aux = null;
            }
        } while (var_aux != null);

        // A weak reference, so the click listener does not keep the fragment reachable after it is
        // destroyed.
        final WeakReference<PromotedListFragment> frag_ref = new WeakReference<>(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                PromotedListFragment fragment = frag_ref.get();

                if (fragment != null) {
                    // arg2 indexes all_local_ads directly, so with an ad row present, index 0 is
                    // the ad and is ignored here. Every other row opens its url.
                    if (fragment.all_local_ads.get(arg2).ad_manager == null) {
                        Intent questionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.all_local_ads.get(arg2).url));
                        // Needed because the activity is started from the application context
                        // rather than from an activity.
                        questionIntent.addFlags(
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.app_context.startActivity(questionIntent);
                    }
                }
            }
        });

        // Keeps the scroll position across the adapter swap by reading it before setAdapter and
        // restoring it afterwards.
        int aux = listView.getFirstVisiblePosition();
        listView.setAdapter(new PromotedListFragment.LocalAdsAdapter(all_local_ads));
        listView.setSelection(aux);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_promoted_posts_list, container, false);
        // The sponsors list is used only when it already holds a fresh ad. Otherwise the list is
        // built without an ad row.
        fan_native_ads = OwnNativeAdsManager.getInstance(app_context).giveMeFbList();
        if (fan_native_ads != null && fan_native_ads.thereIsNewAdLoaded()) {
            manager = fan_native_ads.getManager();
            buildList(rootView, manager);
            scrollView = new NativeAdScrollView(app_context, manager, NativeAdView.Type.HEIGHT_120);
        } else {
            buildList(rootView, null);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears view references so the fragment does not hold on to the destroyed view hierarchy.
        rootView = null;
        scrollView = null;
        fan_native_ads = null;
        manager = null;
        listView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = UILApplication.getRefWatcher(getActivity());
        if (refWatcher != null) {
            // LeakCanary reports the fragment if it is still reachable after destruction.
            refWatcher.watch(this);
        }
    }

    class LocalAdsAdapter extends BaseAdapter {

        private ArrayList<LocalAd> items;

        public LocalAdsAdapter(ArrayList<LocalAd> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position - 1;
        }

        private class ViewHolder {
            public TextView app_name, title;
            public ImageView image;
            public TextView date;
        }

        @Override
        public long getItemId(int position) {
            return position - 1;
        }

        @Override
        public View getView(final int position, final View convertView, final ViewGroup parent) {

            View rowView = LayoutInflater.from(app_context).inflate(R.layout.screen_posts_item, null);
            PromotedListFragment.LocalAdsAdapter.ViewHolder holder = new PromotedListFragment.LocalAdsAdapter.ViewHolder();

            holder.app_name = (TextView) rowView.findViewById(R.id.art_app_name);
            holder.title = (TextView) rowView.findViewById(R.id.art_title);
            holder.date = (TextView) rowView.findViewById(R.id.art_date);
            holder.image = (ImageView) rowView.findViewById(R.id.art_image);

            // LocalAd fields default to empty strings, so rows built in buildList pass this check.
            if (items.get(position) != null && items.get(position).title != null) {
                if (items.get(position).ad_manager != null) {
                    // An ad row replaces the inflated layout with a native ad scroll view of the
                    // HEIGHT_120 type.
                    rowView = new NativeAdScrollView(app_context, manager, NativeAdView.Type.HEIGHT_120);
                } else {
                    holder.app_name.setText(items.get(position).app_name);
                    holder.title.setText(items.get(position).title);
                    // The date slot is reused to show the promoted label.
                    holder.date.setText(getString(R.string.promoted));

                    // The image is hidden when the icon URL is not a valid URL, but loadIcon is
                    // still called with it.
                    if (URLUtil.isValidUrl(items.get(position).icon_url)) {
                        holder.image.setVisibility(View.VISIBLE);
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }

                    UILApplication.loadIcon(app_context, holder.image, items.get(position).icon_url);
                }
            }

            return rowView;
        }
    }
}
