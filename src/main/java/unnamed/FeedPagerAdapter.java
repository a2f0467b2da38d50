/*
 * Supplies ViewPager2 with one fragment per Page record kept in pageList, in the order added.
 * addPage appends a record and announces the insertion, createFragment builds the fragment for a
 * position from that position's record, and getPageTitle reads the same record's title. Each
 * created fragment is also remembered in fragmentMap under its position.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The pages of the posts screen, in the order they were added: a PostListFragment per page
 * for a category (type 0, by id and alias), or the SearchFragment of the search page (type 2).
 */
public final class FeedPagerAdapter extends FragmentStateAdapter {
    public ArrayList<Page> pageList = new ArrayList<>();
    /**
     * Filled only by createFragment and keyed by position, so a fragment created again for the
     * same position replaces the earlier entry.
     */
    public HashMap<Integer, Fragment> fragmentMap = new HashMap<>();

    public static final class Page {
        public final int type;
        public final int categoryId;
        public final String alias;
        public final String title;

        public Page(int type, int categoryId, String alias, String title) {
            this.type = type;
            this.categoryId = categoryId;
            this.alias = alias;
            this.title = title;
        }
    }

    public FeedPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void addPage(int type, int categoryId, String alias, String title) {
        pageList.add(new Page(type, categoryId, alias, title));
        // Announcing the new last index lets the pager add the page without rebuilding the others.
        notifyItemInserted(pageList.size() - 1);
    }

    public String getPageTitle(int position) {
        return pageList.get(position).title;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Page page = pageList.get(position);
        // Any type other than 2 gets a PostListFragment, so type 0 and unknown types are handled
        // alike.
        Fragment fragment = page.type == 2
                ? new SearchFragment()
                : PostListFragment.newInstance(page.categoryId, page.alias, null);
        fragmentMap.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return pageList == null ? 0 : pageList.size();
    }
}
