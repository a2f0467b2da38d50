package com.evdaria.chromecastapps.atv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.ads.interactivemedia.v3.impl.data.BridgeConfiguration;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.UILApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

import unnamed.ActivityBase;
import unnamed.ActivityListener;
import unnamed.AdCallback;
import unnamed.AdConstants;
import unnamed.AdError;
import unnamed.AdErrorHandler;
import unnamed.AdErrorWrapper;
import unnamed.AdSettings;
import unnamed.AdViewFactory;
import unnamed.AdsConfig;
import unnamed.AdsConfigBuilder;
import unnamed.AdsLoader;
import unnamed.AdsLoaderConfig;
import unnamed.AdsLoaderProvider;
import unnamed.AdsProviderPool;
import unnamed.AdsSdk;
import unnamed.ArticleScreen;
import unnamed.Assertions;
import unnamed.BackCallback;
import unnamed.BillingFlowBuilder;
import unnamed.BridgeHolder;
import unnamed.ClippingBuilder;
import unnamed.ClippingConfig;
import unnamed.FrozenList;
import unnamed.FrozenMap;
import unnamed.ItemMetadata;
import unnamed.LiveConfig;
import unnamed.LiveConfigBuilder;
import unnamed.LocalConfig;
import unnamed.MediaItemConfig;
import unnamed.MediaSourceBuilder;
import unnamed.PlatformMode;
import unnamed.PostRecord;
import unnamed.RegularFrozenMap;
import unnamed.RequestInfo;
import unnamed.SupplierAdapter;
import unnamed.Util;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerBuilder;

/**
 * Plays one video ad, then opens ArticleScreen with the same article and link. This happens
 * whether the ad completes, fails, or the launch data is missing.
 */
public class VideoAdActivity extends ActivityBase implements ActivityListener, AdCallback {
    public static final int DEFAULT_FLAG = 0;

    public PostRecord article;
    public String link;
    public PlayerView playerView;
    public VideoPlayer player;
    public AdsLoader adsLoader;
    public final Handler handler = new Handler();
    public AdSettings adSettings;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ad);

        // Initialize AdsSdk
        AdsSdk sdk = AdsSdk.getInstance();
        AdsProviderPool pool = AdsSdk.providerPool;
        // A new instance starts with adSettings null, so defaults are created before tvMode and
        // sdkVersion are read from it.
        if (adSettings == null) {
            AdsSdk.getInstance();
            adSettings = new AdSettings();
        }

        // Set up ad configuration
        PlatformMode mode = adSettings != null && adSettings.tvMode ? PlatformMode.TV : PlatformMode.MOBILE;
        BridgeConfiguration config = BridgeConfiguration.create(mode, adSettings.sdkVersion , getPackageName(), AdConstants.PLATFORM , AdsSdk.sdkSettings);
        ExecutorService executor = sdk.getExecutor();

        // Initialize or update bridge
        ArrayList providers = pool.providers;
        // Only the provider at index 0 is compared. It is reused when its configuration equals the
        // one just built; otherwise it is removed and a new provider is appended.
        if (!providers.isEmpty()) {
            if (!config.equals(((BridgeHolder) providers.get(0)).getConfiguration())) {
                providers.remove(0);
                providers.add(AdsProviderPool.createProvider(this, config, executor));
            }
        } else {
            providers.add(AdsProviderPool.createProvider(this, config, executor));
        }

        Intent intent = getIntent();
        // A missing intent or extras bundle yields null here instead of throwing, and the check
        // below handles that.
        this.article = (intent != null) ? (this.getIntent().getExtras() != null)  ? this.getIntent().getExtras().getParcelable("AppArticleModel") : null : null;
        this.link = (intent != null) ? (this.getIntent().getExtras() != null) ? this.getIntent().getExtras().getString("link") : null : null;

        // Without both values the ad is skipped. Returning here leaves playerView and adsLoader
        // unset.
        if (this.article == null || this.link == null) {
            Log.e("VideoAdActivity", "Missing article or link data, finishing activity");
            openArticleAndFinish();
            return;
        }

        this.playerView = findViewById(R.id.player_view);
        Context applicationContext = getApplicationContext();
        AdViewFactory adViewFactory = new AdViewFactory(0);
        AdErrorHandler adEventHandler = new AdErrorHandler(this, 0);
        AdCallback errorCallback = this::onAdError;
        if (adSettings == null) {
            AdsSdk.getInstance();
            adSettings = new AdSettings();
        }
        AdsLoaderConfig adLoaderConfig = new AdsLoaderConfig(
                10000L,
                errorCallback,
                adEventHandler,
                adSettings,
                true);
        this.adsLoader = new AdsLoader(applicationContext, adLoaderConfig, adViewFactory);
        this.getBackDispatcher().addCallback(this, new BackCallback(5, this));
    }

    @Override
    public final void onAdEvent(int j) {
        // Only event code 4 ends this screen; every other event is ignored.
        if (j == 4) {
            UILApplication.logEvent("AndroidTV_ad_completed", "");
            openArticleAndFinish();
        }
    }

    @Override
    public final void onAdError(AdError adError) {
        // Assumes the error is an AdErrorWrapper; any other AdError implementation throws
        // ClassCastException here.
        Log.e("VideoAdActivity", "Ad error: ".concat(((AdErrorWrapper) adError).error.getMessage()));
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
        Intent i = new Intent(VideoAdActivity.this, ArticleScreen.class);
        i.putExtra("link", link);
        i.putExtra("AppArticleModel", article);
        startActivity(i);
        finish();
    }

    /**
     * Builds a new player on every call and overwrites the field, so any previous player must
     * already have been released.
     */
    public final void startAdPlayback() {

        // Set up the video player
        BillingFlowBuilder rendererFactory = new BillingFlowBuilder(this);
        MediaSourceBuilder mediaSourceFactory = new MediaSourceBuilder(rendererFactory);
        AdsLoaderProvider adsLoaderProvider = new AdsLoaderProvider(4, this);
        mediaSourceFactory.videoAdPlayerCallback = adsLoaderProvider;
        mediaSourceFactory.adViewProvider = playerView;

        VideoPlayerBuilder builder = new VideoPlayerBuilder(this);
        // The builder may only be configured before build. The flag is set here, so any later
        // configuration of this builder fails the check.
        Assertions.checkState(!builder.buildCalled);
        builder.mediaSourceFactorySupplier = new SupplierAdapter(2, mediaSourceFactory);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;

        // Build and set the player
        this.player = new VideoPlayer(builder);
        // The view and the ads loader must share the same player instance.
        playerView.setPlayer(player);
        adsLoader.setPlayer(player);

        Uri adTagUri = Uri.parse(
                "https://pubads.g.doubleclick.net/gampad/ads?iu=/AD_MANAGER_NETWORK_CODE/om_non-in-stream_video_ad&description_url=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.example.videoapp&tfcd=0&npa=0&sz=400x300%7C640x480&gdfp_req=1&unviewed_position_start=1&output=vast&env=vp&impl=s&correlator=&vad_type=nonlinear&ott_placement=2");

        // Media item with default settings and the ad tag attached
        ClippingBuilder clippingBuilder = new ClippingBuilder();
        FrozenMap emptyHeaders = RegularFrozenMap.EMPTY;
        FrozenList emptyTrackTypes = FrozenList.EMPTY;
        List streamKeys = Collections.EMPTY_LIST;
        FrozenList subtitles = FrozenList.EMPTY;
        LiveConfigBuilder liveConfigBuilder = new LiveConfigBuilder();
        RequestInfo requestInfo = RequestInfo.EMPTY;
        Uri contentUri = Uri.EMPTY;
        AdsConfigBuilder adsConfigBuilder = new AdsConfigBuilder(3, adTagUri);
        AdsConfig adsConfig = new AdsConfig(adsConfigBuilder);
        // contentUri is Uri.EMPTY, never null, so the local configuration carrying the ad tag is
        // always created.
        LocalConfig localConfig = contentUri != null
                ? new LocalConfig(contentUri, null, null, adsConfig, streamKeys, subtitles, -9223372036854775807L)
                : null;
        // Empty media id and default clipping, live and metadata settings; only the ads
        // configuration differs from defaults.
        MediaItemConfig mediaItem = new MediaItemConfig("", new ClippingConfig(clippingBuilder), localConfig,
                new LiveConfig(liveConfigBuilder), ItemMetadata.EMPTY, requestInfo);

        // Set the media source and start playback
        player.setMediaSource(mediaItem);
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
        if (Util.sdkInt > 23) {
            startAdPlayback();
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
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
        if (Util.sdkInt <= 23 || player == null) {
            startAdPlayback();
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
                if (surfaceView instanceof GLSurfaceView) {
                    ((GLSurfaceView) surfaceView).onResume();
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (Util.sdkInt <= 23) {
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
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
        if (Util.sdkInt > 23) {
            if (playerView != null) {
                View surfaceView = playerView.surfaceView;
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
