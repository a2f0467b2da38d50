/*
 * Plays a video in an embedded YouTube player view in landscape, or shows portrait controls that
 * drive the receiver through CastManager when a cast session is already playing. onCreate reads
 * the id, title and icon URL from intent extras or stored preferences, builds a custom action bar,
 * and picks one of the two modes; in player mode an id starting with "http" is handed to
 * WatchUrlPlayerActivity instead. Player callbacks arrive only after initializeYouTubePlayer
 * registers the activity: onReady loads and plays the video, and onVideoDuration and
 * onCurrentSecond track the position and close the screen near the end. The seekbar, time labels
 * and button clicks share the cast controls, and onDestroy reports the watched position to
 * AppRater before releasing the view, the action bar view and the handler callbacks.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.lang.ref.WeakReference;

import unnamed.AppPreferences;
import unnamed.AppRater;
import unnamed.DeferredTask;
import unnamed.TaskRunnable;
import unnamed.CastManager;
import unnamed.SystemUiListener;
import unnamed.DelayedUiTask;
import unnamed.CastPlayerCallback;
import unnamed.PlayerViewSetup;

public class FullScreenPlayerActionBarActivity extends AppCompatActivity implements YouTubePlayerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int INITIAL_POSITION = 0;
    /**
     * Cast control panel. It is VISIBLE in cast mode and GONE while the embedded player is shown,
     * and openPlayer reads this visibility to tell whether player mode is already set up.
     */
    public LinearLayout controlsLayout;
    /**
     * Created in onCreate together with updateRunnable. onDestroy removes the task's pending
     * callbacks from it and then clears both fields.
     */
    public Handler handler;
    public DelayedUiTask updateRunnable;
    /**
     * Either a YouTube id or, when it starts with "http", a web URL. It is used by loadVideo, by
     * the cast play commands and by the web-player hand-off.
     */
    public String videoId;
    public String postIconUrl;
    public String postTitle;
    public ActionBar actionBar;
    public YouTubePlayerView playerView;
    /**
     * Stays null until onReady. openPlayer reuses an existing view only when this is set.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * Its progress is treated as a position in seconds: it is sent as the SEEK value, passed to
     * CastManager.playVideo and given to youTubePlayer.seekTo.
     */
    public SeekBar playSeekBar;
    /**
     * A value of 0 means the duration is not known yet.
     */
    public float videoDuration = 0;
    /**
     * The latest position reported by the player. onDestroy also hands it to AppRater.
     */
    public float currentSecond;
    /**
     * Never changed in this class. When true, reusing an existing player resumes playback after
     * the seek.
     */
    public boolean autoPlay = true;
    public boolean isWebUrl = false;
    /**
     * Wired to the cast framework only when CastManager.castAvailable is true.
     */
    public MediaRouteButton mediaRouteButton;

    @Override
    public final void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackRate period) {

    }

    @Override
    public final void onCurrentSecond(YouTubePlayer youTubePlayer, float value) {
        this.currentSecond = value;

        // With a known duration of 212.0, a report of 211.5 is past 211 and finishes the activity,
        // while 211.0 does not. While the duration is 0, nothing closes the screen.
        if ((this.videoDuration > 0) && (this.currentSecond > this.videoDuration - 1)) {
            finish();
        }

    }

    @Override
    public final void onVideoDuration(YouTubePlayer youTubePlayer, float scale) {
        // This is the duration that onCurrentSecond and onDestroy compare against. Until the player
        // reports it, videoDuration stays 0 and the end-of-video checks stay off.
        this.videoDuration = scale;
    }

    @Override
    public final void onVideoId(YouTubePlayer youTubePlayer, String videoTitle) {

    }

    @Override
    public final void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
        Log.d("YouTubePlayer", "State changed to: " + state.toString());
        // State ordinal 3 hides the bar and the navigation, ordinals 2 and 4 show the bar again
        switch (state.ordinal()) {
            case 2:
                this.actionBar.show();
                break;
            case 3:
                this.actionBar.hide();
                // setSystemUiVisibility replaces the whole visibility value, so any flags set
                // earlier are dropped and only hide-navigation stays. Ordinals other than 2, 3 and
                // 4 change nothing.
                this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                break;
            case 4:
                this.actionBar.show();
        }

    }

    @Override
    public final void onApiChange(YouTubePlayer youTubePlayer) {

    }

    @Override
    public final void onReady(YouTubePlayer youTubePlayer) {
        Log.d("YouTubePlayer", "onReady called for video ID: " + this.videoId);
        // Kept so that openPlayer can later seek and resume this player instead of building a new
        // view.
        this.youTubePlayer = youTubePlayer;
        // Always starts at 0 seconds, whatever the seekbar shows.
        youTubePlayer.loadVideo(this.videoId, 0.0F);
        this.youTubePlayer.play();
    }

    @Override
    public final void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlayerConstants.PlaybackQuality error) {

    }

    @Override
    public final void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float loadedFraction) {

    }

    @Override
    public final void onError(YouTubePlayer youTubePlayer, PlayerConstants.PlayerError error) {
        Log.e("YouTubePlayer", "ERROR occurred: " + error.toString());
        Log.e("YouTubePlayer", "Video ID: " + this.videoId);
        Log.e("YouTubePlayer", "Error name: " + error.name());
        // The static flag is set for every error, before the branch below, so the fallback case
        // counts as a playback error as well.
        AppRater.playbackError = true;

        Log.d("apps_guides", "Ratr: playback error, session disqualified");

        // Handle VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER by falling back to regular
        // YouTube app
        if (error == PlayerConstants.PlayerError.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER) {
            Log.i("YouTubePlayer", "Video not playable in embedded player, opening YouTube app");

            // Launch regular YouTube app with the video
            this.runOnUiThread(new TaskRunnable(18, this));
        } else {
            // Other errors are handled on the UI thread
            this.runOnUiThread(new DeferredTask(9, this, error, false));
        }
    }


    // Configure and setup YouTube player
    public final void initializeYouTubePlayer() {
        Log.d("YouTubePlayer", "Initializing YouTube player for video: " + this.videoId);
        // Subscribes this activity to the player's events. Without it none of the callbacks above
        // run, including onReady, which starts playback. It must run only after the view has been
        // added and configured.
        this.playerView.addYouTubePlayerListener(this);
    }

    // Restart player initialization when request 1 returns
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 registers the player listener again; any other result only reaches super.
        if (requestCode == 1) {
            this.initializeYouTubePlayer();
        }
    }

    @Override
    public void onClick(View v) {
        int clickedViewId = v.getId();
        // Each button acts on the receiver through CastManager; the embedded player is not
        // touched.
        if (clickedViewId == R.id.player_stop) {
            CastManager.instance.sendMessage("STOP");
            CastManager.stopCastService();
        } else if (clickedViewId == R.id.player_pause) {
            CastManager.pausePlayback();
        } else if (clickedViewId == R.id.player_play) {
            if (this.isWebUrl) {
                CastManager.resumePlayback();
            } else {
                // For a YouTube id, cast playback restarts at the seekbar position: progress 95
                // gives playVideo(95, videoId). A web URL can only be resumed.
                int currentPosition = this.playSeekBar.getProgress();
                String currentVideoId = this.videoId;
                CastManager.playVideo(currentPosition, currentVideoId);
            }
        } else if (clickedViewId == R.id.back_30s) {
            // The message is "BACK|30".
            CastManager.instance.sendMessage("BACK|" + Integer.toString(30));
        } else if (clickedViewId == R.id.close_player) {
            // Close the activity
            this.finish();
            // Close dialog, allow to keep working even if the animation is not available
            try {
                ((Activity) v.getContext()).overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
            } catch (Exception e) {
            }
        }
    }

    // Activity initialization
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ((UILApplication) getApplication()).prepareActivity();
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Retrieve video parameters from intent extras
        if (extras != null) {
            // Each missing key yields null even when extras exist. The preferences path below uses
            // "" as its default, so videoId is never null there.
            this.videoId = extras.getString("yt_id");
            this.postIconUrl = extras.getString("post_icon_url");
            this.postTitle = extras.getString("post_title");
        } else {
            // Fallback to retrieving stored preferences
            AppPreferences ourPreferences = AppPreferences.get(this.getApplication(), "DEFAULT");
            this.videoId = ourPreferences.getString("yt_id", "");
            this.postIconUrl = ourPreferences.getString("post_icon_url", "");
            this.postTitle = ourPreferences.getString("post_title", "");
        }

        // Check if this is a website URL instead of YouTube video
        this.isWebUrl = (this.videoId != null && this.videoId.startsWith("http"));

        UILApplication.logEvent("play_movie", this.postTitle);
        this.setContentView(R.layout.full_screen_yt_player);


        this.actionBar = this.getSupportActionBar();
        ColorDrawable background = new ColorDrawable(-1442840576);
        this.actionBar.setBackgroundDrawable(background);
        this.actionBar.setDisplayShowTitleEnabled(false);
        this.actionBar.setDisplayShowHomeEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);
        View actionBarLayout = this.getLayoutInflater().inflate(R.layout.full_screen_yt_actionbar, null);
        this.actionBar.setCustomView(actionBarLayout);
        TextView fullscreenPlayerTitle = findViewById(R.id.player_app_title);
        fullscreenPlayerTitle.setTypeface(ResourcesCompat.getFont(this, R.font.family_bold));
        this.mediaRouteButton = findViewById(R.id.media_route_button);

        if (CastManager.castAvailable) {
            CastButtonFactory.setUpMediaRouteButton(this.getApplicationContext(), this.mediaRouteButton);
        }
        final ImageView iconView = findViewById(R.id.post_icon);
        // The icon request gives up after 10000 ms and cross-fades in when it loads.
        RequestBuilder glideRequest = Glide.with(this).load(this.postIconUrl);
        ((RequestBuilder) glideRequest.timeout(10000))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(iconView);
        TextView titleView = findViewById(R.id.video_title);
        titleView.setText(this.postTitle);
        View.OnClickListener buttonClickListener = this;
        findViewById(R.id.close_player).setOnClickListener(buttonClickListener);
        findViewById(R.id.player_play).setOnClickListener(buttonClickListener);
        findViewById(R.id.player_pause).setOnClickListener(buttonClickListener);
        findViewById(R.id.player_stop).setOnClickListener(buttonClickListener);
        findViewById(R.id.back_30s).setOnClickListener(buttonClickListener);
        // Drags only refresh the labels through onProgressChanged. The SEEK command goes out when
        // the touch ends, in onStopTrackingTouch.
        this.playSeekBar = findViewById(R.id.play_seekbar);
        SeekBar seekBarRef = this.playSeekBar;
        seekBarRef.setOnSeekBarChangeListener(this);
        this.controlsLayout = findViewById(R.id.controls);
        // The returned manager decides the mode below. Other methods in this class reach the same
        // manager through CastManager.instance or getInstance().
        CastManager castManager = CastManager.init(this.getApplication());

        // Cast mode is chosen when the receiver already reports status 1. If it is not on this
        // video, the labels are reset with max 0, which hides them, and this video starts from 0.
        // If it is on the same video, playback carries on untouched.
        if (CastManager.castAvailable && castManager.getPlaybackStatus() == 1) {
            if (castManager.currentVideoId == null || !castManager.currentVideoId.equals(this.videoId)) {
                this.updateProgress(0, 0);

                if (this.isWebUrl) {
                    CastManager.playVideoUrl(this.videoId);
                } else {
                    CastManager.playVideo(0, this.videoId);
                }
            }

            // Clears the window flag that openPlayer sets, then switches to portrait, hides any
            // player view and shows the controls.
            this.getWindow().clearFlags(1024);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (this.playerView != null) {
                this.playerView.setVisibility(View.GONE);
            }
            this.controlsLayout.setVisibility(View.VISIBLE);
        } else {
            this.openPlayer();
        }
        // Activate seekbar progress updates
        WeakReference<FullScreenPlayerActionBarActivity> activityWeakRef = new WeakReference(this);
        // Handler() with no arguments binds to the looper of the calling thread, which here is the
        // main thread.
        this.handler = new Handler();
        // The task holds the activity only weakly, so a pending post does not keep a destroyed
        // activity in memory.
        this.updateRunnable = new DelayedUiTask(activityWeakRef, 0);
        // run() is called directly rather than posted, so the first pass happens inside onCreate.
        this.updateRunnable.run();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Playback counts as finished by the same rule as onCurrentSecond: within the last second of a
        // known duration.
        boolean shouldSendBroadcast = false;
        if ((this.videoDuration > 0) && (this.currentSecond > this.videoDuration - 1)) {
            shouldSendBroadcast = true;
        }
        // Passes the position and whether it counts as finished, for example 211.5 of 212 counts
        // as finished.
        AppRater.reportPlayback(this.currentSecond, shouldSendBroadcast);

        if (this.playerView != null) {
            // An IllegalStateException from release is ignored, and the field is cleared in either
            // case.
            try {
                YouTubePlayerView playerViewInstance = this.playerView;
                playerViewInstance.release();
            } catch (IllegalStateException e) {
            }
            this.playerView = null;
        }

        ActionBar actionBarInstance = this.actionBar;
        if (actionBarInstance != null) {
            actionBarInstance.setCustomView(null);
            this.actionBar = null;
        }

        Handler handlerInstance = this.handler;
        if (handlerInstance != null) {
            DelayedUiTask updateTask = this.updateRunnable;
            // Removes any queued posts of the update task so it cannot run after destroy.
            handlerInstance.removeCallbacks(updateTask);
            this.updateRunnable = null;
            this.handler = null;
        }
    }

    @Override
    public final void onPause() {
        CastManager castManagerInstance = CastManager.instance;
        // Stops cast status callbacks from reaching this activity while it is paused; onResume
        // installs a new one.
        castManagerInstance.playerListener = null;
        super.onPause();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made through updateProgress's setProgress arrive here with fromUser false and
        // are ignored, so the method does not call back into itself.
        if (fromUser) {
            this.updateProgress(progress, seekBar.getMax());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        WeakReference<FullScreenPlayerActionBarActivity> activityWeakRef = new WeakReference(this);
        CastManager castManagerInstance = CastManager.getInstance();
        // A new callback is made on each resume and holds the activity only weakly.
        CastPlayerCallback playerListener = new CastPlayerCallback(0, activityWeakRef);
        castManagerInstance.setPlayerListener(playerListener);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        CastManager.getInstance();
        // Sent only when the touch is released, not during the drag. Progress 95 sends "SEEK|95".
        int positionInSeconds = seekBar.getProgress();
        String positionStr = Integer.toString(positionInSeconds);
        CastManager.instance.sendMessage("SEEK|" + positionStr);
    }

    public final void openPlayer() {
        // Handle website URLs - launch the URL player activity
        if (this.isWebUrl) {
            // Passes the URL, title and thumbnail to the web player, then finishes so that Back
            // does not return to this screen.
            Intent webIntent = new Intent(this, WatchUrlPlayerActivity.class);
            webIntent.putExtra("watch_url", this.videoId);
            webIntent.putExtra("title", this.postTitle);
            webIntent.putExtra("thumbnail", this.postIconUrl);
            this.startActivity(webIntent);
            this.finish();
            return;
        }
        // Skipped only when the controls are already GONE and landscape is already requested, so
        // calling it again in player mode does nothing.
        if (controlsLayout.getVisibility() != View.GONE || this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.getWindow().setFlags(1024, 1024);
            WeakReference<FullScreenPlayerActionBarActivity> activityWeakRef = new WeakReference(this);
            SystemUiListener systemUiVisibilityChangeListener = new SystemUiListener(activityWeakRef);
            this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener);

            this.controlsLayout.setVisibility(View.GONE);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            ImageView closePlayerButton = findViewById(R.id.close_player);
            // In player mode the close button shows a back arrow instead.
            closePlayerButton.setImageResource(R.drawable.ic_arrow_back_white_24dp);

            YouTubePlayerView playerViewInstance = this.playerView;
            if (playerViewInstance == null) {
                this.playerView = new YouTubePlayerView(this);
                // Fills the parent in both directions, since -1 is MATCH_PARENT.
                this.playerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // Touches are discarded while another window covers the view.
                this.playerView.setFilterTouchesWhenObscured(true);
                // The view has already initialised its player in its constructor (automatic
                // initialisation is on by default); initializeYouTubePlayer subscribes this
                // activity to it after PlayerViewSetup.configure.
                this.playerView.setEnableAutomaticInitialization(false);

                ViewGroup mainLayout = findViewById(R.id.main_linear_layout);
                mainLayout.addView(this.playerView);
                PlayerViewSetup.configure(this.playerView);
                this.initializeYouTubePlayer();
            } else if (this.youTubePlayer != null) {
                playerViewInstance.setVisibility(View.VISIBLE);
                try {
                    this.youTubePlayer.seekTo((float) this.playSeekBar.getProgress());

                    if (this.autoPlay) {
                        this.youTubePlayer.play();
                    }
                } catch (IllegalStateException e) {
                    this.initializeYouTubePlayer();
                }
            }
        }
    }

    public final void updateProgress(int currentProgress, int maxProgress) {
        // Progress 95 with max 300 gives 205 remaining, so the labels show formatTime(95) and
        // formatTime(205).
        int remainingTime = maxProgress - currentProgress;
        TextView elapsedTimeView = (TextView) this.findViewById(R.id.time_played);
        TextView remainingTimeView = (TextView) this.findViewById(R.id.time_remaining);
        // A max of 0 or less hides both labels. INVISIBLE keeps their layout space, so the row
        // does not shift.
        if (maxProgress > 0) {
            elapsedTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setVisibility(View.VISIBLE);
        } else {
            elapsedTimeView.setVisibility(View.INVISIBLE);
            remainingTimeView.setVisibility(View.INVISIBLE);
        }

        String elapsedTimeString = UILApplication.formatTime(currentProgress);
        elapsedTimeView.setText(elapsedTimeString);
        String remainingTimeString = UILApplication.formatTime(remainingTime);
        remainingTimeView.setText(remainingTimeString);
        // Only the progress is set; the seekbar's max is never changed here.
        this.playSeekBar.setProgress(currentProgress);
        this.playSeekBar.refreshDrawableState();
    }
}
