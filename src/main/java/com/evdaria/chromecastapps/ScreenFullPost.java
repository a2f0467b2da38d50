package com.evdaria.chromecastapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.screenfullpost_fragments.PagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import unnamed.CastManager;
import unnamed.ConfirmationDialog;
import unnamed.DialogListener;
import unnamed.PostRecord;

/**
 * One post with its three tabs (info, images, advanced). The post arrives as the extra
 * "AppArticleModel" (a PostRecord, from the lists and the billing screen) or, from a deep link, as
 * the extra "link" alone, which is looked up in the database. The tabs read it as a DB.AppArticle.
 */
public class ScreenFullPost extends AppCompatActivity {
    private static final String TAG = "ScreenFullPost";

    /** The post the tabs show; null until it is known. */
    public AppArticle article;
    /** The post's web player URL (PostRecord.extra), "" when it has none. */
    public String watchUrl = "";
    public String link;

    /**
     * 1 for a post with a video to play (a YouTube id, or a web player URL stored in its place),
     * 0 otherwise.
     */
    public static int getPostType(AppArticle article) {
        if (article != null && article.youtubeId != null && !article.youtubeId.equals("")) {
            return 1;
        }
        return 0;
    }

    /**
     * The post as the tabs read it. PostRecord is the parcel twin of Models.AppArticleModel, field
     * for field in parcel order (timestamp = id, title = author, createdAt = content, ...); its
     * trailing "extra" is the web player URL, which takes the video's place when the post has no
     * YouTube id.
     */
    public static AppArticle toAppArticle(PostRecord post) {
        AppArticle article = new AppArticle();
        article.id = post.timestamp;
        article.author = post.title;
        article.checked = post.isEnabled;
        article.content = post.createdAt;
        article.date = post.rawDate;
        article.description = post.author;
        article.guid = post.summary;
        article.link = post.description;
        article.packageId = post.url;
        article.youtubeId = post.imageUrl;
        article.pubDate = post.thumbnailUrl;
        article.thumbnail = post.category;
        article.title = post.subtitle;
        article.appTitle = post.location;
        article.notAvailableCountries = post.contact;
        article.rating = post.phone;
        article.version = post.email;
        article.isNew = post.isPinned;
        article.disabled = post.isHidden;
        article.playedSeconds = post.sortOrder;
        article.totalSeconds = post.priority;
        if ((article.youtubeId == null || article.youtubeId.equals("")) && post.extra != null && !post.extra.equals("")) {
            article.youtubeId = post.extra;
        }
        return article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_full_post);
        Toolbar toolbar = findViewById(R.id.full_post_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Intent intent = getIntent();
        this.link = intent.getStringExtra("link");
        PostRecord post = intent.getParcelableExtra("AppArticleModel");
        if (post != null) {
            if (post.extra != null) {
                this.watchUrl = post.extra;
            }
            showArticle(toAppArticle(post));
        } else if (this.link != null) {
            loadArticleByLink(this.link);
        } else {
            finish();
        }
    }

    /** Deep links carry only the post's link: the post is read from the database. */
    private void loadArticleByLink(final String link) {
        final WeakReference<ScreenFullPost> activityRef = new WeakReference<>(this);
        new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
            @Override
            public Object dbOperation() {
                ScreenFullPost activity = activityRef.get();
                if (activity == null) {
                    return null;
                }
                return OurDatabase.getDatabase(activity.getApplication()).appArticleDao().getArticleByLink(link);
            }

            @Override
            public void onExecuted(Object result) {
                ScreenFullPost activity = activityRef.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                if (result == null) {
                    Log.d(TAG, "No post for link " + link);
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    activity.finish();
                    return;
                }
                activity.showArticle((AppArticle) result);
            }
        }).execute();
    }

    public void showArticle(AppArticle article) {
        this.article = article;
        String title = (article.appTitle != null && !article.appTitle.equals("")) ? article.appTitle : article.title;
        getSupportActionBar().setTitle(title);
        UILApplication.logEvent("open_post", article.link);

        ViewPager viewPager = findViewById(R.id.full_post_viewpager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), 3, article));
        viewPager.setOffscreenPageLimit(2);
        TabLayout tabs = findViewById(R.id.full_post_tabs);
        tabs.setupWithViewPager(viewPager);
        tabs.getTabAt(0).setText(R.string.full_post_tab_info);
        tabs.getTabAt(1).setText(R.string.full_post_tab_images);
        tabs.getTabAt(2).setText(R.string.full_post_tab_advanced);
    }

    /** Download card: confirms leaving the app, then opens the app's store page. */
    public void showDownloadModalActivity() {
        final WeakReference<ScreenFullPost> activityRef = new WeakReference<>(this);
        ConfirmationDialog dialog = new ConfirmationDialog(this, 1, new DialogListener() {
            @Override
            public void onConfirm() {
                ScreenFullPost activity = activityRef.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String packageName = activity.article.packageId;
                UILApplication.logEvent("download_dialog_answer_yes", packageName);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(activity, activity.getString(R.string.network_connection_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.title = getString(R.string.you_are_leaving).replace("%current_app_name%", getString(R.string.app_name));
        dialog.positiveText = getString(R.string.yes_goto_play);
        dialog.negativeText = getString(R.string.cancel);
        dialog.show();
    }

    /** Play card: the video plays in the full-screen player, on the Chromecast when one is connected. */
    public void playMovieClick() {
        UILApplication.logEvent("play_movie_click", this.article.youtubeId);
        CastManager.init(getApplication());
        String title = (this.article.appTitle != null && !this.article.appTitle.equals("")) ? this.article.appTitle : this.article.title;
        CastManager.setMetadata(this.article.youtubeId, this.article.thumbnail, title);
        CastManager.openFullScreenPlayer(this);
    }

    /** A link in the post's text: confirms leaving the app, then opens the link. */
    public void showExternalLinkModalActivity(final String url) {
        final WeakReference<ScreenFullPost> activityRef = new WeakReference<>(this);
        ConfirmationDialog dialog = new ConfirmationDialog(this, 7, new DialogListener() {
            @Override
            public void onConfirm() {
                ScreenFullPost activity = activityRef.get();
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                UILApplication.logEvent("external_link", url);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "No app opens " + url);
                }
            }
        });
        dialog.title = getString(R.string.you_are_leaving).replace("%current_app_name%", getString(R.string.app_name));
        dialog.positiveText = getString(R.string.open_link);
        dialog.negativeText = getString(R.string.cancel);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
