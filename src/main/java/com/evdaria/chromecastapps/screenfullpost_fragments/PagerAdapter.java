/*
 * Supplies the full-post tabs to a pager. Position 0 is the info tab, 1 the images tab and 2 the
 * advanced tab. Each new fragment receives the same article through setArticle, and the caller
 * sets the tab count.
 */
package com.evdaria.chromecastapps.screenfullpost_fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdaria.chromecastapps.DB.AppArticle;

public class PagerAdapter extends FragmentPagerAdapter {

    int numberOfTabs;
    AppArticle article;

    public PagerAdapter(@NonNull FragmentManager manager, int numberOfTabs, @NonNull AppArticle article) {
        super(manager);
        this.numberOfTabs = numberOfTabs;
        this.article = article;
    }

    @Override
    @Nullable
    public Fragment getItem(int position) {
        // Any position past 2 yields null, so numberOfTabs should be at most 3.
        switch (position) {
            case 0:
                FullPostFragmentClass sample = new FullPostInfo();
                sample.setArticle(article);
                return sample;
            case 1:
                sample = new FullPostImages();
                sample.setArticle(article);
                return sample;
            case 2:
                sample = new FullPostAdvanced();
                sample.setArticle(article);
                return sample;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Returns the caller's count. For example, a count of 2 shows only the info and images
        // tabs.
        return numberOfTabs;
    }
}
