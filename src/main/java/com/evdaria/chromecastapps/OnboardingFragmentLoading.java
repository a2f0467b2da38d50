/*
 * Supplies the loading page at LOADING_PAGE in the onboarding pager. It only inflates
 * onboarding_screen_loading without attaching it, leaving the pager to add the view.
 */
package com.evdaria.chromecastapps;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OnboardingFragmentLoading extends Fragment {

    public OnboardingFragmentLoading() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.onboarding_screen_loading, container, false);
    }
}
