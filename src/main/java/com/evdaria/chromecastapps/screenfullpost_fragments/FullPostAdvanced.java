/*
 * Builds the advanced-details tab for one article. Each non-empty field among author, version,
 * rating, package id and unavailable countries becomes a labelled line with its value in quotes.
 * The lines are joined into one text view, and the base class then fills the shared header,
 * buttons and ad.
 */
package com.evdaria.chromecastapps.screenfullpost_fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdaria.chromecastapps.R;

import java.util.ArrayList;
import java.util.List;

public class FullPostAdvanced extends FullPostFragmentClass {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_post_advanced, container, false);

        TextView advanced = v.findViewById(R.id.advanced_elements_tv);

        List<String> commonElementsList = new ArrayList<String>();

        // Empty fields are skipped. An article with none of these fields leaves the text view
        // empty.
        if (!article.author.equals("")) {
            commonElementsList.add(getActivity().getString(R.string.author) + " \"" + article.author + "\"");
        }

        if (!article.version.equals("")) {
            commonElementsList.add(getActivity().getString(R.string.version) + " \"" + article.version + "\"");
        }

        if (!article.rating.equals("")) {
            String rating_cleaned = article.rating;
            // A rating longer than four characters keeps only its first four. For example,
            // "4.56789" is shown as "4.56".
            if (article.rating.length() > 4) {
                rating_cleaned = rating_cleaned.substring(0, 4);
            }
            commonElementsList.add(getActivity().getString(R.string.gp_rating) + " \"" + rating_cleaned + "\"");
        }

        if (!article.packageId.equals("")) {
            commonElementsList.add(getActivity().getString(R.string.package_id) + " \"" + article.packageId + "\"");
        }

        if (!article.notAvailableCountries.equals("")) {
            commonElementsList.add(getActivity().getString(R.string.not_available_countries_label) + " \"" + article.notAvailableCountries + "\"");
        }

        // Entries are separated by a blank line. TextUtils.join returns an empty string for an
        // empty list, so the view simply shows nothing.
        advanced.setText(TextUtils.join("\n\n", commonElementsList));

        // Common elements:
        return setCommonElements(v);
    }

}
