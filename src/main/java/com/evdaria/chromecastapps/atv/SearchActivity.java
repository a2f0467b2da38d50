package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evdaria.chromecastapps.R;

import unnamed.BaseFragmentActivity;

/**
 * Handles search requests to open {@link SearchFragment}.
 */
public class SearchActivity extends BaseFragmentActivity {
    public SearchFragment searchFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_search);
        // The fragment only exists after setContentView has inflated the layout.
        searchFragment = (SearchFragment) getFragmentHost().findFragmentById(R.id.search_fragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // If there are no search results to the left,
                // set focus to search bar
                int s_res = searchFragment.resultsAdapter.items.size();
                // Focus jumps to the search bar only when there are no results. The key event
                // still goes to super either way.
                if (s_res <= 0 || !searchFragment.hasSearchResults) {
                    searchFragment.getView().findViewById(R.id.lb_search_bar).requestFocus();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onSearchRequested() {
        int s_res = searchFragment.resultsAdapter.items.size();

        if (s_res <= 0 || !searchFragment.hasSearchResults) {
            if (searchFragment.isPaused) {
                searchFragment.pendingVoiceStart = true;
            } else {
                searchFragment.searchBar.startRecognition();
            }
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
        return true;
    }
}
