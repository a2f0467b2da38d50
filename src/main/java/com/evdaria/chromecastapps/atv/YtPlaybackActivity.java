/*
 * Plays an article's YouTube video full screen with remote-control keys. onResume finds the
 * article by the "link" extra, or builds it from the handed post, and calls setVideoPlayer, which
 * inflates the player layout and registers YoutubeListener; onReady stores the player and loads
 * the video from current_seconds. The listener keeps current_seconds, total_seconds and Status up
 * to date, and dispatchKeyEvent uses them to pause, resume, seek or close. onStop releases the
 * player, so the next onResume builds a new one that continues from the last position.
 */
package com.evdaria.chromecastapps.atv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.PostRecord;

public class YtPlaybackActivity extends FragmentActivity {
    private AppArticle article;
    private String link;
    private PostRecord post;
    private List<AppArticle> category_articles;
    private WebView mWebView;
    /**
     * Stays 0 until onVideoDuration reports a length; the end check and the forward seek use it as
     * their limit.
     */
    private float total_seconds = 0;
    /**
     * Playback position in seconds, written by onCurrentSecond and the seek keys; only onNewIntent
     * resets it to 0.
     */
    private float current_seconds;
    /**
     * Last state reported by onStateChange; the select keys toggle only from PLAYING or PAUSED.
     */
    private PlayerConstants.PlayerState Status;
	private YouTubePlayer youTubePlayer;
	private YouTubePlayerView youTubePlayerView;

    
    class YoutubeListener extends AbstractYouTubePlayerListener {
		/**
		 * Weak so the player's callbacks do not keep a closed activity in memory.
		 */
		private WeakReference<Activity> mWeakActivity;
		
		public YoutubeListener(Activity activity)
		{
			mWeakActivity = new WeakReference<>(activity);
		}
		
		
		@Override
		public void onCurrentSecond(@NonNull YouTubePlayer youTubePlayer, float second) {
			super.onCurrentSecond(youTubePlayer, second);
			YtPlaybackActivity activity = (YtPlaybackActivity) mWeakActivity.get();
			if (activity == null)
				return;
			
			activity.current_seconds = second;
			// Closes the screen within the last second, e.g. past 179 s of a 180 s video; while
			// the duration is unknown the check is skipped.
			if (activity.total_seconds > 0 && second > activity.total_seconds-1)
				activity.finish();
			activity.updateSecondsLabel();
		}


		@Override
		public void onReady(@NonNull YouTubePlayer youTubePlayer) {
			YtPlaybackActivity activity = (YtPlaybackActivity) mWeakActivity.get();
			if (activity == null)
				return;
				// youTubePlayer is assigned only here. videoPause, videoResume and videoSeeK call
				// it, so they do nothing until onReady has run.
				activity.youTubePlayer = youTubePlayer;
				// Starts at current_seconds so a player rebuilt after onStop resumes where the old
				// one stopped.
				youTubePlayer.loadVideo(activity.article.youtubeId, activity.current_seconds);

				// Hides the paused overlay after 6 seconds rather than the default 3.
				activity.videoResume(6000);
		}

		
		@Override
		public void onStateChange(@NonNull YouTubePlayer youTubePlayer, @NonNull PlayerConstants.PlayerState state) {
			super.onStateChange(youTubePlayer, state);
			YtPlaybackActivity activity = (YtPlaybackActivity) mWeakActivity.get();
			if (activity == null)
				return;

			activity.Status = state;
		}
		
		
		@Override
		public void onVideoDuration(@NonNull YouTubePlayer youTubePlayer, float duration) {
			super.onVideoDuration(youTubePlayer, duration);
			YtPlaybackActivity activity = (YtPlaybackActivity) mWeakActivity.get();
			if (activity == null)
				return;
			
			activity.total_seconds = (float) duration;
			activity.updateSecondsLabel();
		}
    }

    
	private String getLinkFromIntent(Intent intent) {
    	if (intent == null || intent.getExtras() == null)
    		return null;
    	
    	Bundle extras = intent.getExtras();
    	if (extras == null) {
    		return null;
    	}
    	
		return extras.getString("link");
	}
	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Boolean returnValue = false;
		int keyAction = event.getAction();
		// Every non-down event, such as key-up, is consumed so only presses act.
		if (keyAction != KeyEvent.ACTION_DOWN)
			return true;
		
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_BUTTON_SELECT:
		case KeyEvent.KEYCODE_NUMPAD_ENTER:
		case KeyEvent.KEYCODE_BUTTON_A:
		case KeyEvent.KEYCODE_ENTER:
			// In other states, such as buffering, or while Status is still null, the key is
			// consumed without effect.
			if (Status == PlayerConstants.PlayerState.PLAYING)
				videoPause();
			else if (Status == PlayerConstants.PlayerState.PAUSED)
				videoResume();
			returnValue = true;
			break;

		case KeyEvent.KEYCODE_MEDIA_STOP:
		case KeyEvent.KEYCODE_BACK:
			finish();
			returnValue = true;
			break;

		case KeyEvent.KEYCODE_MEDIA_PLAY:
			// Play and pause keys act but leave returnValue false.
			videoResume();
			break;
			
			
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			videoPause();
			break;
			

		case KeyEvent.KEYCODE_MEDIA_STEP_BACKWARD:
		case KeyEvent.KEYCODE_BUTTON_L2:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			returnValue = true;
			// Steps back 30 s without going below 0, e.g. 20 becomes 0 and 100 becomes 70.
			current_seconds = ( current_seconds - 30 > 0 ) ?  current_seconds - 30 : 0;
			videoSeeK(current_seconds);
			break;
		

		case KeyEvent.KEYCODE_MEDIA_STEP_FORWARD:
		case KeyEvent.KEYCODE_BUTTON_R2:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			returnValue = true;
			// Steps forward 30 s only if that stays before the end, e.g. at 100 of 120 the
			// position stays 100; while total_seconds is 0 it never moves.
			current_seconds = current_seconds + 30 < total_seconds ?  current_seconds + 30 : current_seconds;
			videoSeeK(current_seconds);
			break;
		}
		
		// Keys not listed return false without reaching super.dispatchKeyEvent.
		return returnValue;
	}

	private void initializePausedBackground(AppArticle article) {
		String youtube_id = article.youtubeId;
		if(youtube_id == null || youtube_id.equals(""))
			return;
		
		String youtube_thumb_link = getString(R.string.youtube_image_path).replace("%video_id", youtube_id);
	
		// Resets the overlay to its loading look and both times to 0:00:00 before the thumbnail
		// loads behind it.
		findViewById(R.id.paused_yt_btn).setVisibility(View.INVISIBLE);
		findViewById(R.id.yt_progress_loading).setVisibility(View.VISIBLE);
		((TextView)YtPlaybackActivity.this.findViewById(R.id.yt_current_time)).setText(getShowableTime(0));
		((TextView)YtPlaybackActivity.this.findViewById(R.id.yt_total_time)).setText(getShowableTime(0));
		((ProgressBar)findViewById(R.id.yt_progress_playing)).setProgress(0);
		
		RequestOptions options = new RequestOptions()
										.centerCrop();
		
		Glide.with(YtPlaybackActivity.this)
          .asBitmap() 
          .load(youtube_thumb_link)
          .apply(options)
          .into(((ImageView)findViewById(R.id.paused_yt_background)));
	}

	
    /**
     * Splits whole seconds into h:mm:ss, dropping the fraction, e.g. 3725.9 gives 1 hour, 2
     * minutes, 5 seconds, "1:02:05"; hours are not padded.
     */
    public static String getShowableTime(float secs) {
    	int seconds = (int) secs;
		int hours = (int)(seconds/(60*60));
		
		seconds -= hours*60*60;
		int minutes = (int)(seconds/60);
		
		seconds -= minutes*60;
		
		return hours+":"+String.format("%02d",minutes)+":"+String.format("%02d",seconds);
	}

	
    private void setVideoPlayer() {
		try {
			// If the layout cannot be inflated the screen closes and no player is set up.
			setContentView(R.layout.atv_youtube_player);
		}
		catch(Exception e) {
			finish();
			return;
		}
		youTubePlayerView = findViewById(R.id.youtube_player_view);
		getLifecycle().addObserver(youTubePlayerView);

		YoutubeListener youtubeListener = new YoutubeListener(YtPlaybackActivity.this);
		
		youTubePlayerView.isFullScreen();
		youTubePlayerView.addYouTubePlayerListener(youtubeListener);
		
		// article is non-null here because onExecuted calls this only when it has one.
		initializePausedBackground(article);
	}
	
	
	private void updateSecondsLabel() {
		((TextView)YtPlaybackActivity.this.findViewById(R.id.yt_current_time)).setText(getShowableTime(current_seconds));
		((TextView)YtPlaybackActivity.this.findViewById(R.id.yt_total_time)).setText(getShowableTime(total_seconds));
		// Percent played, e.g. 45 of 180 s gives 25; with total_seconds 0 and current_seconds 0
		// the NaN rounds to 0.
		int progress = Math.round(100 * current_seconds/total_seconds);
		((ProgressBar)findViewById(R.id.yt_progress_playing)).setProgress(progress);
	}
	
	
	private void videoPause() {
		if (youTubePlayer == null)
			return;
		youTubePlayer.pause();
		// The overlay shows the pause button and hides the loading spinner.
		findViewById(R.id.yt_paused_screen).setVisibility(View.VISIBLE);
		findViewById(R.id.paused_yt_btn).setVisibility(View.VISIBLE);
		findViewById(R.id.yt_progress_loading).setVisibility(View.INVISIBLE);
	}
	
	
	private int default_delay_on_resume = 3000;
	private void videoResume() { videoResume(this.default_delay_on_resume); }
	private void videoResume(int delay) {
		if (youTubePlayer == null)
			return;
		youTubePlayer.play();
		findViewById(R.id.paused_yt_btn).setVisibility(View.INVISIBLE);
		findViewById(R.id.yt_progress_loading).setVisibility(View.VISIBLE);
		// The delayed task holds the activity weakly, so it neither keeps it alive nor touches a
		// collected one.
		WeakReference<Activity> activityReference = new WeakReference<>(YtPlaybackActivity.this);
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable(){
			public void run() {
				Activity activity = activityReference.get();
				if(activity == null)
					return;
				
				activity.findViewById(R.id.yt_paused_screen).setVisibility(View.INVISIBLE);
			}
		}, delay);
	}
	
	
	protected void videoSeeK(float seconds) {
		if (youTubePlayer == null)
			return;
		// Seeks to current_seconds, which the key handler has already moved, then refreshes labels
		// and progress bar.
		youTubePlayer.seekTo(current_seconds);
		updateSecondsLabel();
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		link = getLinkFromIntent(getIntent());
		post = getIntent().getParcelableExtra("AppArticleModel");
		if (link == null) {
			finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		link = getLinkFromIntent(intent);
		post = intent.getParcelableExtra("AppArticleModel");
		// A new video starts from the beginning instead of the old position.
		current_seconds = 0;
		if (link == null) {
			finish();
		}
	}
	
	@Override
	protected void onPause() 
	{
		// Null before onReady and after onStop.
		if (youTubePlayer != null)
			youTubePlayer.pause();
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
			
	    	public Object dbOperation() {
	    		super.dbOperation();
	    		OurDatabase dao = OurDatabase.getDatabase(getApplication());
		    	AppArticle article = dao.appArticleDao().getArticleByLink(link);
		    	
		    	// Playing an article also clears its isNew flag and writes it back.
		    	if (article != null && article.isNew!=null && article.isNew==true) {
					article.isNew = false;
					dao.appArticleDao().insert(article);
				}
				
		    	return article;
	    	}
	    
	        
	        public void onExecuted(Object result) {
	        	super.onExecuted(result);
	        	// A link that is not in the database plays the post handed with it.
	        	article = result != null ? (AppArticle) result : post != null ? ScreenFullPost.toAppArticle(post) : null;
	        	if(article != null) {
	        		// setVideoPlayer inflates a fresh layout and player each time, also when
	        		// returning after onStop.
	        		setVideoPlayer();
	        	}
	        }
		}).execute();
	}


	@Override
	protected void onStop() {
		super.onStop();
		mWebView = null;
		// After release, the next onResume builds a new player view through setVideoPlayer.
		youTubePlayer = null;
		if (youTubePlayerView != null)
			youTubePlayerView.release();
	}
}
