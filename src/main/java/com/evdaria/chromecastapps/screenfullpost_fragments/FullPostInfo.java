/*
 * Builds the description tab. The article body is shown twice, in a folded and an unfolded layout.
 * It appears either as plain code text or as HTML whose links open through the activity's
 * external-link dialog. Tapping the folded layout switches to the unfolded one, and when ads are
 * disabled the unfolded layout is shown from the start. The inflated view is kept in a field so
 * showUnfoldedInfo can reach it, and it is cleared in onDestroyView.
 */
package com.evdaria.chromecastapps.screenfullpost_fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.Util;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

public class FullPostInfo extends FullPostFragmentClass {
    /**
     * Root of the current layout. It is non-null only between onCreateView and onDestroyView, and
     * showUnfoldedInfo depends on it.
     */
    private View v;

    public static FullPostInfo newInstance() {
        return new FullPostInfo();
    }

    /**
     * Hides the folded layout and shows the unfolded one. Nothing here reverses this, so the
     * switch lasts as long as the view does.
     */
    private void showUnfoldedInfo() {
        v.findViewById(R.id.content_linearlayout_folded).setVisibility(View.GONE);
        v.findViewById(R.id.content_linearlayout_unfolded).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_post_info, container, false);

        TextView mHeadlineFolded = v.findViewById(R.id.headline_folded);
        TextView mHeadline = v.findViewById(R.id.headline_unfolded);
        final TextView content = v.findViewById(R.id.content_html);
        final TextView content_folded = v.findViewById(R.id.content_html_folded);

        // Headline at the top: the post title, shown only when the app title is the screen's
        // title and the post has a title.
        if (article.appTitle == null || article.appTitle.equals("") || article.title == null || article.title.equals("")) {
            mHeadlineFolded.setVisibility(View.GONE);
            mHeadline.setVisibility(View.GONE);
        } else {
            mHeadlineFolded.setText(article.title);
            mHeadline.setText(article.title);
        }

        String content_string = article.content;
        // Check whether the content is code;
        if (content_string.startsWith("<pre><code>")) {
            String html = content_string.replace("<pre>", "")
                    .replace("<code>", "")
                    .replace("</pre>", "")
                    .replace("</code>", "")
                    .replace("&gt;", ">")
                    .replace("&lt;", "<");
            content.setText(html);
            content.setTextSize(8);
            content_folded.setText(html);
            content_folded.setTextSize(8);
        } else {
            // Only the unfolded content view gets link handling below. The folded copy shows the
            // same HTML without clickable links.
            String html = Util.extractText(content_string);
            content.setText(Html.fromHtml(html));
            content.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.family_light));
            content_folded.setText(Html.fromHtml(html));
            content_folded.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.family_light));

            // This string resource selects the link mode. "true" linkifies every web, email, phone
            // and map pattern found in the text. Any other value keeps only the links already
            // present in the HTML.
            if (getString(R.string.autolinks_enabled).equals("true")) {
                BetterLinkMovementMethod movementMethod = BetterLinkMovementMethod.linkify(Linkify.ALL, content);
                movementMethod.setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onClick(TextView textView, String url) {
                        ((ScreenFullPost) getActivity()).showExternalLinkModalActivity(url);
                        // Returning true marks the click as handled, so the URL goes only to the
                        // external-link dialog.
                        return true;
                    }
                });
            } else {
                BetterLinkMovementMethod webViewLinkInterceptor = BetterLinkMovementMethod.linkifyHtml(content);
                webViewLinkInterceptor.setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onClick(TextView textView, String url) {
                        ((ScreenFullPost) getActivity()).showExternalLinkModalActivity(url);
                        return true;
                    }
                });
            }
        }

        // Without ads, the folded preview is skipped and the full text shows at once.
        if (!((UILApplication)getActivity().getApplication()).areAdsEnabled()) {
            showUnfoldedInfo();
        }

        v.findViewById(R.id.content_linearlayout_folded).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnfoldedInfo();
            }
        });

        // Common elements:
        v = setCommonElements(v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root reference lets the old view hierarchy be collected while the fragment
        // instance itself lives on.
        v = null;
        super.onDestroyView();
    }
}
