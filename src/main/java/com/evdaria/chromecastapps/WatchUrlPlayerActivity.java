/*
 * Reads the extras in onCreate, closes at once when there is no URL, then sets up the WebView and
 * hands the URL to playUrl; the page-finished callback hides the loading view. The lifecycle
 * overrides pass pause, resume and destroy on to the WebView. onDestroy clears the field, so the
 * null checks skip a WebView that was already destroyed, as well as one never looked up after an
 * early finish.
 */
package com.evdaria.chromecastapps;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Plays a post's web "watch URL" (a video page that is not on YouTube) in a WebView. Started by
 * FullScreenPlayerActionBarActivity with the extras watch_url, title and thumbnail; the thumbnail
 * and the title show until the page has loaded.
 */
public class WatchUrlPlayerActivity extends AppCompatActivity {
    public WebView webView;
    public View loadingView;
    public String watchUrl;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_url_player);
        this.watchUrl = getIntent().getStringExtra("watch_url");
        String title = getIntent().getStringExtra("title");
        String thumbnail = getIntent().getStringExtra("thumbnail");
        // The check comes before any view is looked up, so an activity started without a URL
        // closes without logging the play event or touching the WebView; webView stays null, which
        // the lifecycle overrides allow for.
        if (this.watchUrl == null || this.watchUrl.equals("")) {
            finish();
            return;
        }
        UILApplication.logEvent("play_watch_url", title);

        this.loadingView = findViewById(R.id.watch_url_loading);
        ((TextView) findViewById(R.id.watch_url_title)).setText(title);
        if (thumbnail != null && !thumbnail.equals("")) {
            Glide.with(this).load(thumbnail).into((ImageView) findViewById(R.id.watch_url_thumbnail));
        }

        this.webView = findViewById(R.id.watch_url_webview);
        WebSettings settings = this.webView.getSettings();
        // JavaScript and DOM storage are turned on for the page's own player code; with no user
        // gesture required, the page's media may start without a tap.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
        playUrl(this.watchUrl);
    }

    /** Loads the page of url into the player. */
    public void playUrl(String url) {
        this.webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            // Cleared so the null checks treat a destroyed WebView like a missing one.
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }
}
