package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.evdaria.chromecastapps.R;

/**
 * Handles search requests to open {@link SearchFragment}.
 */
public class SearchActivity extends FragmentActivity {
    public SearchFragment searchFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.atv_search);
        // The fragment only exists after setContentView has inflated the layout.
        searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // If there are no search results to the left,
                // set focus to search bar
                int s_res = searchFragment.resultsAdapter.size();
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
        int s_res = searchFragment.resultsAdapter.size();

        if (s_res <= 0 || !searchFragment.hasSearchResults) {
            // Starts at once, or once the fragment resumes when it is paused.
            searchFragment.startRecognition();
        } else {
            startActivity(new Intent(this, SearchActivity.class));
        }
        return true;
    }
}
