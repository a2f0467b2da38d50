package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.atv.SearchActivity;

/**
 * Click on the search orb of a TV screen (kind 1: the browse fragment in target): opens the TV
 * search screen.
 */
public final class SearchClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Activity activity = ((Fragment) target).getActivity();
        if (activity == null) return;
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
