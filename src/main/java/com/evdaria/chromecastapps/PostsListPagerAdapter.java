/*
 * Feeds a view pager one fragment per registered entry, with pages in the order addFragment was
 * called. getItem asks the entry for a new fragment, and the behaviour flag keeps only the visible
 * page resumed.
 */
package com.evdaria.chromecastapps;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PostsListPagerAdapter extends FragmentPagerAdapter {
    private List<FragmentsDataEntity> fragments_data = new ArrayList<>();

    public PostsListPagerAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Pages take their positions from call order. Entries added after the pager has read getCount
     * need notifyDataSetChanged before they show.
     */
    public void addFragment(int icon_resource, String title, String tag) {
        fragments_data.add(new FragmentsDataEntity(icon_resource, title, tag));
    }

    /**
     * Call this only once the pager no longer uses the adapter, because getCount, getItem and
     * getPageTitle then read a null list.
     */
    public void destroyAdapter() {
        this.fragments_data = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return fragments_data.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments_data.get(position).getNewFragmentContext();
    }


    @Override
    public String getPageTitle(int position) {
        return this.fragments_data.get(position).getPageTitle();
    }

}
