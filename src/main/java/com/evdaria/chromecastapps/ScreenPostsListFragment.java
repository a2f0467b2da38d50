/*
 * Shows the items of one category tag in a grid. newInstance stores the tag in the arguments,
 * onCreate reads it into tag_key, and onCreateView inflates the layout and loads the items for
 * that tag off the main thread. When loading ends, the fragment takes the adapter the application
 * holds for that tag, sends article clicks to the host activity, and makes ad rows span the grid.
 * The host must implement OnItemSelectedListener, or onAttach throws. onDestroyView unhooks the
 * adapter and recycler, and onDestroy releases ad views and hands the fragment to LeakCanary.
 */
package com.evdaria.chromecastapps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.squareup.leakcanary.RefWatcher;

import java.util.List;

public class ScreenPostsListFragment extends Fragment {
    private static final String TAG_KEY = "tag_key";
    protected int ads_gap;
    protected int first_ad_pos;
    /**
     * Click positions from the adapter index into this list, so it must hold the same items in the
     * same order as the adapter's list.
     */
    protected List<Object> mRecyclerViewItems;
    public OnItemSelectedListener listener;
    protected String tag_key;
    protected Context application_context;
    RecyclerViewAutoFit folderRecycler;
    private FrameLayout mFrameLayout;
    private RecyclerViewAdapter recycler_view_adapter;

    public ScreenPostsListFragment() {
    }

    public static ScreenPostsListFragment newInstance(String tag) {
        ScreenPostsListFragment myFragment = new ScreenPostsListFragment();
        Bundle args = new Bundle();

        args.putString(TAG_KEY, tag);
        myFragment.setArguments(args);
        // Retaining the instance keeps its fields across configuration changes while the views are
        // rebuilt.
        myFragment.setRetainInstance(true);

        return myFragment;
    }

    protected RecyclerViewAdapter getRecyclerViewAdapter(String tag) {
        UILApplication application = (UILApplication) application_context;
        // The adapter is owned by the application, one per tag; the fragment only borrows it and
        // clears its listener in onDestroyView.
        return application.getRecyclerViewAdapterByCategory(tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        } else {
            throw new ClassCastException(context.toString() + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.onActivityCreated(savedInstanceState);
        // The application context is kept because it is later cast to UILApplication for item and
        // adapter lookups.
        application_context = getActivity().getApplicationContext();

        screenPostsListOnCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFrameLayout = (FrameLayout) inflater.inflate(R.layout.screen_posts_list, container, false);

        // tag_key was set in onCreate, which runs before this method; for tags other than
        // "my_list", the empty message starts hidden.
        if (!tag_key.equals("my_list"))
            mFrameLayout.findViewById(R.id.empty_favorites_list_message).setVisibility(View.INVISIBLE);
        folderRecycler = (RecyclerViewAutoFit) mFrameLayout.findViewById(R.id.recyclerview);


        // Loads the category items off the main thread
        AppArticleDao.AsyncRequest task = new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
            @Override
            public Object dbOperation() {
                super.dbOperation();
                return ((UILApplication) application_context).getRecyclerViewItemsByCategory(tag_key);
            }

            @Override
            public void onExecuted(Object object) {
                super.onExecuted(object);
                // Loading can finish after the view is gone. folderRecycler is nulled in
                // onDestroyView, so the result is dropped before the list is assigned.
                if (folderRecycler == null) return;

                mRecyclerViewItems = (List<Object>) object;

                specifyAdapter(folderRecycler, tag_key);
                showHideEmptyFavoritsMessage();
            }

        });

        task.execute();

        return mFrameLayout;
    }

    @Override
    public void onDestroy() {
        // Ad elements release their view references before the list is dropped.
        if (mRecyclerViewItems != null) {
            for (Object object : mRecyclerViewItems) {
                if (object instanceof NativeAdElem) {
                    NativeAdElem NativeAdElem = (NativeAdElem) object;
                    NativeAdElem.destroyViewReferences();
                }
            }

            mRecyclerViewItems = null;
        }

        super.onDestroy();

        // When no RefWatcher is returned, the fragment is not watched.
        RefWatcher refWatcher = UILApplication.getRefWatcher(getActivity());
        if (refWatcher != null) refWatcher.watch(this);
    }

    @Override
    public void onDestroyView() {
        if (recycler_view_adapter != null) {
            // The application-owned adapter outlives this view, and its listener captures this
            // fragment, so the listener is cleared.
            recycler_view_adapter.setOnItemClickListener(null);
            recycler_view_adapter = null;
        }
        if (folderRecycler != null) {
            folderRecycler.setAdapter(null);
            folderRecycler.setLayoutManager(null);
            folderRecycler = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the list is still loading it is null, so the grid stays visible and the message
        // hidden.
        showHideEmptyFavoritsMessage();
    }

    protected void screenPostsListOnCreate() {
        Bundle arguments = getArguments();
        tag_key = arguments.getString(TAG_KEY);
    }

    protected void showHideEmptyFavoritsMessage() {
        // Only a loaded and empty list shows the message; a null list takes the else branch.
        if (mRecyclerViewItems != null && mRecyclerViewItems.size() == 0) {
            folderRecycler.setVisibility(View.INVISIBLE);
            mFrameLayout.findViewById(R.id.empty_favorites_list_message).setVisibility(View.VISIBLE);
        } else {
            mFrameLayout.findViewById(R.id.empty_favorites_list_message).setVisibility(View.INVISIBLE);
            folderRecycler.setVisibility(View.VISIBLE);
        }
    }

    protected void specifyAdapter(final RecyclerViewAutoFit recycler, String tag) {
        final GridLayoutManager layoutManager = recycler.getGridLayoutManager();

        recycler_view_adapter = getRecyclerViewAdapter(tag);
        recycler_view_adapter.setOnItemClickListener(new RecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Clicks on ad rows are ignored. isNew is cleared after the host is notified, so
                // later binds hide the badge.
                if (mRecyclerViewItems.get(position) instanceof AppArticle) {
                    AppArticle app_article = (AppArticle) mRecyclerViewItems.get(position);
                    listener.onPostItemSelected(app_article);
                    app_article.isNew = false;
                }
            }
        });


        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Ad rows span min(columns, span count) and articles span one cell; for example, 3
                // columns with a span count of 2 give ads 2 cells.
                return (recycler_view_adapter != null && recycler_view_adapter.getItemViewType(position) == RecyclerViewAdapter.NATIVE_AD_VIEW_TYPE) ?
                        Math.min(recycler.getColumnsCount(), layoutManager.getSpanCount()) : 1;
            }
        });

        // The adapter is set after the listener and span lookup, so the first layout already uses
        // both.
        recycler.setAdapter(recycler_view_adapter);
    }

    public interface OnItemSelectedListener {
        void onPostItemSelected(AppArticle app_article);
    }

}
