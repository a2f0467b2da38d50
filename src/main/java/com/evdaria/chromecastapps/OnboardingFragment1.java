/*
 * First onboarding page, which only inflates the onboarding_screen1 layout.
 */
package com.evdaria.chromecastapps;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OnboardingFragment1 extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Passing false leaves attaching the view to the container to the fragment manager.
            View view = inflater.inflate(R.layout.onboarding_screen1, container, false);
            return view;
        }
}
