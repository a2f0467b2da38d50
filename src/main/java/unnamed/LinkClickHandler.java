package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.ExternalWeb;
import com.evdaria.chromecastapps.R;

/**
 * Click on a link line of a screen (kind 18: the suggestion line of the TV search's no-results
 * screen, the fragment in target): opens the app suggestion form in the app's web screen.
 */
public final class LinkClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LinkClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        Fragment fragment = (Fragment) target;
        if (fragment.getActivity() == null) return;
        Intent intent = new Intent(fragment.getActivity(), ExternalWeb.class);
        intent.putExtra("url", fragment.getString(R.string.url_app_suggestion));
        intent.putExtra("title", fragment.getString(R.string.send_suggestion));
        fragment.startActivity(intent);
    }
}
