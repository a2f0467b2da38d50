package unnamed;

import androidx.annotation.NonNull;

import com.evdaria.chromecastapps.ScreenPosts;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Names each tab of the posts screen after its page (category title, my list, search).
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final ScreenPosts screenPosts;

    public TabTitleStrategy(ScreenPosts screenPosts) {
        this.screenPosts = screenPosts;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText(screenPosts.pagerAdapter.getPageTitle(position));
    }
}
