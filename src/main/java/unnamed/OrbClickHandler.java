package unnamed;

import android.view.View;
import android.widget.TextView;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.atv.SearchFragment;

/**
 * Click on the TV search screen's orb (kind 17: the SearchFragment in target), which shows a
 * search icon there: searches for the text typed in the search bar.
 */
public final class OrbClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public OrbClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        SearchFragment fragment = (SearchFragment) target;
        if (fragment.getView() == null) return;
        TextView editor = fragment.getView().findViewById(R.id.lb_search_text_editor);
        if (editor != null) {
            fragment.performSearch(editor.getText().toString());
        }
    }
}
