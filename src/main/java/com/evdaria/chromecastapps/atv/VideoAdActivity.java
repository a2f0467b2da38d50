package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ima.ImaAdsLoader;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;

import unnamed.BackCallback;
import unnamed.PostRecord;

/**
 * Plays one video ad, then opens the article screen (ScreenFullPost) with the same article and link. This happens
 * whether the ad completes, fails, or the launch data is missing.
 */
public class VideoAdActivity extends FragmentActivity implements AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    public static final int DEFAULT_FLAG = 0;

    public PostRecord article;
    public String link;
    public PlayerView playerView;
    public ExoPlayer player;
    public ImaAdsLoader adsLoader;
    public final Handler handler = new Handler();
    public ImaSdkSettings adSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);

        // Initialize AdsSdk
        ImaSdkFactory sdk = ImaSdkFactory.getInstance();
        // A new instance starts with adSettings null, so defaults are created before the SDK is
        // initialized with them.
        if (adSettings == null) {
            adSettings = sdk.createImaSdkSettings();
        }
        sdk.initialize(this, adSettings);

        Intent intent = getIntent();
        // A missing intent or extras bundle yields null here instead of throwing, and the check
        // below handles that.
        this.article = (intent != null) ? (this.getIntent().getExtras() != null)  ? this.getIntent().getExtras().getParcelable("AppArticleModel") : null : null;
        this.link = (intent != null) ? (this.getIntent().getExtras() != null) ? this.getIntent().getExtras().getString("link") : null : null;

        // Without both values the ad is skipped. Returning here leaves playerView unset.
        if (this.article == null || this.link == null) {
            Log.e("VideoAdActivity", "Missing article or link data, finishing activity");
            openArticleAndFinish();
            return;
        }

        this.playerView = findViewById(R.id.player_view);
        this.getOnBackPressedDispatcher().addCallback(this, new BackCallback(5, this));
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        // Only the end of all ads ends this screen; every other event is ignored.
        if (adEvent.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
            UILApplication.logEvent("AndroidTV_ad_completed", "");
            openArticleAndFinish();
        }
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        Log.e("VideoAdActivity", "Ad error: ".concat(adErrorEvent.getError().getMessage()));
        // The player is released before leaving so ad playback does not continue behind the
        // article screen.
        releaseAdPlayer();
        openArticleAndFinish();
    }

    /**
     * Shared exit for completion, error and missing data. Link and article are passed on
     * unchanged, even if null. Finishing keeps Back from returning to the ad.
     */
    public final void openArticleAndFinish() {
        handler.removeCallbacks(null);
        Intent i = new Intent(VideoAdActivity.this, ScreenFullPost.class);
        i.putExtra("link", link);
        i.putExtra("AppArticleModel", article);
        startActivity(i);
        finish();
    }

    /**
     * Builds a new player on every call and overwrites the field, so any previous player must
     * already have been released. The ads loader is built here too, on the first call and again
     * after releaseAdPlayer released it.
     */
    public final void startAdPlayback() {
        if (adsLoader == null) {
            this.adsLoader = new ImaAdsLoader.Builder(getApplicationContext())
                    .setAdErrorListener(this)
                    .setAdEventListener(this)
                    .setImaSdkSettings(adSettings)
                    .build();
        }

        // Set up the video player
        DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(this)
                .setLocalAdInsertionComponents(unusedAdTagUri -> adsLoader, playerView);

        // Build and set the player
        this.player = new ExoPlayer.Builder(this).setMediaSourceFactory(mediaSourceFactory).build();
        // The view and the ads loader must share the same player instance.
        playerView.setPlayer(player);
        adsLoader.setPlayer(player);

        Uri adTagUri = Uri.parse(
                "https://pubads.g.doubleclick.net/gampad/ads?iu=/AD_MANAGER_NETWORK_CODE/om_non-in-stream_video_ad&description_url=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.example.videoapp&tfcd=0&npa=0&sz=400x300%7C640x480&gdfp_req=1&unviewed_position_start=1&output=vast&env=vp&impl=s&correlator=&vad_type=nonlinear&ott_placement=2");

        // Media item with default settings and the ad tag attached
        Uri contentUri = Uri.EMPTY;
        // contentUri is Uri.EMPTY, never null, so the local configuration carrying the ad tag is
        // always created.
        // Empty media id and default clipping, live and metadata settings; only the ads
        // configuration differs from defaults.
        MediaItem mediaItem = new MediaItem.Builder().setUri(contentUri)
                .setAdsConfiguration(new MediaItem.AdsConfiguration.Builder(adTagUri).build()).build();

        // Set the media source and start playback
        player.setMediaItem(mediaItem);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Player is detached from loader and view before release. Each field is nulled afterwards, so
     * repeated calls do nothing.
     */
    public final void releaseAdPlayer() {
        if (player != null) {
            adsLoader.setPlayer(null);
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Above API 23 the player lives from onStart to onStop; at 23 or below, from onResume to
        // onPause. Each pair must stay matched or a player is leaked or built twice.
        if (Util.SDK_INT > 23) {
            startAdPlayback();
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                // GLSurfaceView needs explicit resume and pause calls to keep its render thread in
                // step with the activity.
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On newer APIs this rebuilds only if no player exists, so onStart followed by onResume
        // does not create a second one.
        if (Util.SDK_INT <= 23 || player == null) {
            startAdPlayback();
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releaseAdPlayer();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            if (playerView != null) {
                View surfaceView = playerView.getVideoSurfaceView();
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onPause();
                }
            }
            releaseAdPlayer();
        }
    }

    @Override
    public final void onDestroy() {
        // adsLoader is null here if releaseAdPlayer already ran.
        super.onDestroy();
        if (adsLoader != null) {
            adsLoader.release();
        }
    }
}
