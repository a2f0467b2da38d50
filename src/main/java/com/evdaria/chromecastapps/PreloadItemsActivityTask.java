/*
 * Prepares data on a background thread before the main screen appears. It first trims "new" tags
 * in the database, then loads the items of the first two configured categories through the
 * application. The result goes to the listener on the main thread. Any exception is recorded to
 * Crashlytics and reported as a failure instead of being thrown.
 */
package com.evdaria.chromecastapps;

import android.os.AsyncTask;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evdaria.chromecastapps.DB.OurDatabase;

public class PreloadItemsActivityTask extends AsyncTask<Void, String, Boolean> {
    private UILApplication mContext;
    private PreloadItemsListener mListener = null;

    PreloadItemsActivityTask(UILApplication context, PreloadItemsListener listener) {
        mContext = context;
        mListener = listener;
    }


    private void preloadFirstTwoRecyclerViewItems() {
        String[] category_feeds = mContext.getResources().getStringArray(R.array.category_feeds);
        // The bounds check lets a feed array with fewer than two entries load only what it has.
        for (int i = 0; i < 2; i++) {
            if (i < category_feeds.length) {
                // Each feed entry is comma-separated and its third field is the tag; for example
                // "a,b,news" yields "news".
                String tag = category_feeds[i].split(",")[2];
                mContext.getRecyclerViewItemsByCategory(tag);
            }
        }
    }

    private void removeNewTagsExcess() {
        OurDatabase.getDatabase(mContext).appArticleDao().removeNewTagsExcess();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // The trim runs first, so the preloaded items are read after the tags are cut back.
            removeNewTagsExcess();
            preloadFirstTwoRecyclerViewItems();
            return true;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean bool) {
        if (bool) {
            // Runs on the main thread; mListener must not be null.
            mListener.onPreloadSuccessFinished();
        } else {
            mListener.onPreloadFailFinished();
        }
    }

    public interface PreloadItemsListener {
        void onPreloadSuccessFinished();

        void onPreloadFailFinished();
    }
}
