/*
 * Detail screen for one app post, filled entirely in onCreate from the PostRecord parcelable under
 * the "AppArticleModel" extra; without it the activity finishes at once. The record's fields feed
 * the views: location or url gives the name, category the icon, subtitle the headline, createdAt
 * the body, phone the rating, status the categories, contact the excluded countries, and title,
 * email and url the author, version and package lines. Install buttons get InstallClickListeners
 * holding activityRef. showNotAvailableDialog reads the same fields, so it depends on onCreate
 * having set article and appName.
 */
package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CompositeCallbacks;
import unnamed.ConfirmationDialog;
import unnamed.ContentUtils;
import unnamed.InstallClickListener;
import unnamed.PostRecord;

public class AppDetailsActivity extends FragmentActivity {
    public final AppDetailsActivity self = this;
    public WeakReference activityRef;
    public PostRecord article;
    public String appName;

    /**
     * Builds a ConfirmationDialog whose title is the not_available_advice text with %app_name% and
     * %country_name% filled in, showing the same category-derived icon as onCreate.
     */
    public final void showNotAvailableDialog() {
        ConfirmationDialog dialogPermissionsRejected = new ConfirmationDialog(this, 2, new CompositeCallbacks(this));
        String title = self.getString(R.string.not_available_advice);
        title = title.replace("%app_name%", appName);
        title = title.replace("%country_name%", UILApplication.getCountryName(getApplication()));

        dialogPermissionsRejected.title = title;

        String appIcon = article.category;
        // Icon URLs are moved from http to https before UILApplication.getImageUrl handles them.
        appIcon = appIcon.replace("http:", "https:");
        appIcon = UILApplication.getImageUrl(this, appIcon, true);

        dialogPermissionsRejected.setViewContent(2, R.id.app_icon_goto, appIcon);

        dialogPermissionsRejected.noHidden = true;

        // hide the no_back button once the dialog's layout exists
        if (dialogPermissionsRejected.attached) {
            TextView noBack = (TextView) dialogPermissionsRejected.findViewById(R.id.no_back);
            if (noBack != null) {
                noBack.setVisibility(View.GONE);
            }
        }

        dialogPermissionsRejected.positiveText = self.getString(R.string.btn_dismiss);
        dialogPermissionsRejected.useAtvLayout = true;
        dialogPermissionsRejected.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Log.d("AppDetailsActivity", "onCreate DetailsFragment");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.atv_app_full_deatils);

        // The install listeners receive this weak reference rather than the activity itself.
        activityRef = new WeakReference(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle b = intent.getExtras();
                if (b != null) {
                    String link = b.getString("link");
                }
            }
        }

        Intent intent2 = getIntent();
        PostRecord intParam = null;
        if (intent2 != null) {
            if (intent2.getExtras() != null) {
                Bundle b = intent2.getExtras();
                if (b != null) {
                    intParam = b.getParcelable("AppArticleModel");
                }
            }
        }

        this.article = intParam;
        // Without the record nothing can be shown, so the activity closes before any view is
        // filled.
        if (article == null) {
            finish();
            return;
        }

        Log.d("apps_guides","Reporting new view to appindex: "+article.description);

        Uri url = Uri.parse("android-app://" + this.getApplicationContext().getPackageName() + "/http/" + article.description.replace("http://", ""));

        String app_icon = article.category;
        app_icon = app_icon.replace("http:", "https:");
        app_icon = UILApplication.getImageUrl(this, app_icon, true);

        // Location is used first; a null or empty location falls back to the url field.
        appName = article.location;
        if (appName == null || appName.equals("")) {
            appName = article.url;
        }

        if (appName.equals("")) {
            String headline = article.subtitle;
        }

        ImageView top_icon = (ImageView) findViewById(R.id.top_icon);
        Glide.with(this).load(app_icon).transition(DrawableTransitionOptions.withCrossFade()).into(top_icon);

        TextView app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText(appName);

        TextView headline_unfolded = (TextView) findViewById(R.id.headline_unfolded);
        TextView content_html = (TextView) findViewById(R.id.content_html);

        String appHeadline = article.subtitle;
        // A missing or empty subtitle hides the headline view instead of showing blank text.
        if (appHeadline == null || appHeadline.equals("")) {
            headline_unfolded.setVisibility(View.GONE);
        } else {
            headline_unfolded.setText(article.subtitle);
        }

        String content = article.createdAt;

        String totalContent;
        // A body wrapped as a code block is shown as raw small text instead of HTML, e.g.
        // "<pre><code>a &lt; b</code></pre>" becomes "a < b" at text size 8.
        if (content.startsWith("<pre><code>")) {
            totalContent = content;

            totalContent = totalContent.replace("<pre>", "");
            totalContent = totalContent.replace("<code>", "");
            totalContent = totalContent.replace("</pre>", "");
            totalContent = totalContent.replace("</code>", "");
            // Entities are unescaped only after the tags are stripped, so an escaped "&lt;pre&gt;"
            // inside the code survives as literal "<pre>" text.
            totalContent = totalContent.replace("&gt;", ">");
            totalContent = totalContent.replace("&lt;", "<");

            content_html.setText(totalContent);

            content_html.setTextSize(8);
        } else {
            // Other bodies pass through ContentUtils.prepareHtml and are rendered as HTML spans in
            // the light font.
            totalContent = ContentUtils.prepareHtml(content);

            Spanned html_content = Html.fromHtml(totalContent);
            content_html.setText(html_content);
            content_html.setTypeface(ResourcesCompat.getFont(this, R.font.family_light));
        }

        TextView our_rating = (TextView) findViewById(R.id.rating_score_text);

        try {
            // phone holds a decimal rating that may use a comma; it is doubled and rounded to one
            // decimal, e.g. "3,14" becomes 3.14, then 6.28, then Math.round(62.8) = 63, shown as
            // 6.3.
            float rating = Float.parseFloat(article.phone.replace(",", "."));

            rating = rating * 2;

            float rounded = Math.round(rating * 10);
            rounded = rounded / 10;

            String rated_number = String.valueOf(rounded);


            String rating_text = getString(R.string.rating_score);

            rating_text = rating_text.replace("%rating%", rated_number);

            our_rating.setText(rating_text);
        } catch (Exception e) {
            View rating_card = findViewById(R.id.our_rating_cardview);
            rating_card.setVisibility(View.GONE);
        }

        String categories = article.status;

        categories = categories.toUpperCase();

        // Uppercasing first makes the tag removal case-insensitive; the ", SLIDESHOW" form is
        // removed before the bare one so a trailing tag takes its separator with it, e.g. "Games,
        // Slideshow" ends as "GAMES".
        categories = categories.replace(", SLIDESHOW", "");
        categories = categories.replace("SLIDESHOW", "");
        categories = categories.replace(", UNCATEGORIZED", "");
        categories = categories.replace("UNCATEGORIZED", "");

        TextView our_categories = (TextView) findViewById(R.id.our_categories);
        our_categories.setText(categories);

        TextView countries_available = (TextView)findViewById(R.id.countries_available_text);

        String countriesAppName = article.location;

        // Here the fallback is subtitle, unlike appName, which falls back to url.
        if (countriesAppName == null || countriesAppName.equals("")) {
            countriesAppName = article.subtitle;
        }

        // An empty contact field gives the all_countries text; otherwise contact fills
        // %countries_not% in the all_countries_less text.
        if (article.contact.equals("")) {
            String tot_countries = getString(R.string.all_countries);
            tot_countries = tot_countries.replace("%app_name%", countriesAppName);
            countries_available.setText(tot_countries);
        } else {
            String tot_countries = getString(R.string.all_countries_less);
            tot_countries = tot_countries.replace("%app_name%", countriesAppName);
            tot_countries = tot_countries.replace("%countries_not%", article.contact);
            countries_available.setText(tot_countries);
        }

        // The advanced card is hidden only when author, version and package id are all empty;
        // otherwise each non-empty field adds one quoted line, joined by newlines.
        if (article.email.equals("") && article.title.equals("") && (article.url == null || article.url.equals(""))) {
            View advanced_info_card = findViewById(R.id.advanced_info_cardview);
            advanced_info_card.setVisibility(View.GONE);
        } else {
            List<String> tot_lines = new ArrayList<String>();

            String temp = "";

            if (!article.title.equals("")) {
                temp = getString(R.string.author) + " \"" + article.title + "\"";

                tot_lines.add(temp);
            }

            if (!article.email.equals("")) {
                temp = getString(R.string.version) + " \"" + article.email + "\"";

                tot_lines.add(temp);
            }

            if (article.url != null && !article.url.equals("")) {
                temp = getString(R.string.package_id) + " \"" + article.url + "\"";

                tot_lines.add(temp);
            }

            TextView advanced_elements_tv = (TextView)findViewById(R.id.advanced_elements_tv);
            advanced_elements_tv.setText(TextUtils.join("\n", tot_lines));
        }

        // Install buttons get click listeners only when a package id exists; InstallClickListener
        // receives 0 for the TV button and 1 for the mobile one.
        if (article.url != null && ! article.url.equals("")) {
            findViewById(R.id.install_on_atv_btn).setOnClickListener(new InstallClickListener(activityRef, 0));

            findViewById(R.id.install_on_mobile_btn).setOnClickListener(new InstallClickListener(activityRef, 1));
        }

        // The loading view is hidden only after every section has been filled.
        findViewById(R.id.full_post_loading).setVisibility(View.GONE);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ((UILApplication) getApplication()).onActivityResumed();

        // Initial focus goes to the TV install button so D-pad navigation starts there.
        findViewById(R.id.install_on_atv_btn).requestFocus();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent replaces this screen: finishing and then starting the intent rebuilds the
        // details from the new extras through onCreate.
        finish();

        startActivity(intent);
    }
}
