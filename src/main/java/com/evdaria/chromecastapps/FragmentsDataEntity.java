package com.evdaria.chromecastapps;

import androidx.fragment.app.Fragment;

/**
 * One page of PostsListPagerAdapter: its title and the category tag whose posts a
 * ScreenPostsListFragment shows (the adapter shows no page icon).
 */
public class FragmentsDataEntity {
    private final String title;
    private final String tag;

    public FragmentsDataEntity(int icon_resource, String title, String tag) {
        this.title = title;
        this.tag = tag;
    }

    public Fragment getNewFragmentContext() {
        return ScreenPostsListFragment.newInstance(tag);
    }

    public String getPageTitle() {
        return title;
    }
}
