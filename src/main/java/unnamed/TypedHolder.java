package unnamed;

import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import com.evdaria.chromecastapps.atv.AppDetailsActivity;
import com.evdaria.chromecastapps.atv.SearchFragment;
import com.evdaria.chromecastapps.atv.VideoDetailsActivity;

/**
 * One class serves many callback interfaces. The type set at construction decides what target
 * holds. Methods cast target without checking type, so each method may only be called on an
 * instance built with the matching target. (Built here: the TV search item click, type 21; the
 * other roles are in left-out/unnamed/TypedHolder.java.)
 */
public final class TypedHolder implements OnItemViewClickedListener {
    public final int type;
    public Object target;

    public TypedHolder(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object obj, RowPresenter.ViewHolder rowViewHolder, Row row) {
        Fragment baseFragment = (SearchFragment) this.target;
        if (obj instanceof PostRecord) {
            PostRecord postRecord = (PostRecord) obj;
            Log.d("SearchFragment", "Item: " + postRecord.title);
            String externalLink = postRecord.extra;
            // A null or empty externalLink opens the app details screen. Any other value opens the
            // link details screen.
            Intent intent = (externalLink == null || externalLink.equals("")) ? new Intent(baseFragment.getActivity(), AppDetailsActivity.class) : new Intent(baseFragment.getActivity(), VideoDetailsActivity.class);
            intent.putExtra("link", postRecord.description);
            intent.putExtra("AppArticleModel", postRecord);
            baseFragment.getActivity().startActivity(intent);
        }
    }
}
