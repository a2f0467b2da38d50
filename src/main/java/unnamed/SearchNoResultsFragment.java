/*
 * Fragment shown when a search finds nothing. onCreate reads the query from the fragment
 * arguments, and onCreateView then puts that query into the no-results text and the store search
 * link. It also wires click handlers and shows the suggestion row only when a form message is
 * configured. onCreateView relies on onCreate having already set the query.
 */
package unnamed;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdaria.chromecastapps.R;

public class SearchNoResultsFragment extends Fragment {

	public String query;
	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		String queryAmazon = getString(R.string.search_amazon_link);
		// query must be non-null here, because String.replace throws NullPointerException on a
		// null replacement; query stays null when there are no arguments or no "query" key.
		queryAmazon = queryAmazon.replace("%search_term%", this.query);
		// One dispatcher serves both the link text and the image below, so either tap performs the
		// same search.
		ClickDispatcher onClickAmazon = new ClickDispatcher(5, this, queryAmazon);
		LinkClickHandler externalIntent = new LinkClickHandler(18, this);
		View root = layoutInflater.inflate(R.layout.fragment_search_no_results, viewGroup, false);

		TextView resultsNoFound = root.findViewById(R.id.results_nofound);
		String resultstext = getString(R.string.search_not_found);
		resultstext = resultstext.replace("%search_term%", this.query);
		resultsNoFound.setText(resultstext);
		// Web addresses, email addresses and phone numbers in the text become links, and
		// LinkMovementMethod makes taps on them work.
		Linkify.addLinks(resultsNoFound, Linkify.ALL);
		resultsNoFound.setMovementMethod(LinkMovementMethod.getInstance());

		TextView amazonSearch = (TextView) root.findViewById(R.id.amazon_link);
		String amzntext = getString(R.string.search_amazon_text);
		amzntext = amzntext.replace("%search_term%", this.query);
		amazonSearch.setText(amzntext);
		amazonSearch.setOnClickListener(onClickAmazon);

		View amazonImg = root.findViewById(R.id.amazon_img);
		amazonImg.setOnClickListener(onClickAmazon);

		View suggestions = root.findViewById(R.id.suggestion_form_text);
		String suggestionsGoogleFormUrl = getString(R.string.suggestions_form_message);
		// The suggestion row is visible and clickable only when the form message string is
		// non-empty; otherwise it takes no layout space.
		if (!suggestionsGoogleFormUrl.equals("")) {
			suggestions.setVisibility(View.VISIBLE);
			suggestions.setOnClickListener(externalIntent);
		}else {
			suggestions.setVisibility(View.GONE);
		}
		return root;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(getArguments() != null){
			this.query = getArguments().getString("query");
		}
	}
}
