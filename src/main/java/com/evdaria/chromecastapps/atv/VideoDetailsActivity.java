/*
 * Shows the detail screen for one article and starts its YouTube video. onCreate and onNewIntent
 * read the "link" and "AppArticleModel" extras and finish when the link is missing. onResume looks
 * the link up in the database, clears the article's new flag, and then, if an article or handed
 * post exists, inflates the layout, loads background and thumbnail, fills title and text and
 * focuses the play button. onClick tries the YouTube app intent first and falls back to
 * YtPlaybackActivity.
 */
package com.evdaria.chromecastapps.atv;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.youtube.player.YouTubeIntents;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.Util;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.PostRecord;

/**
 * Shows one article found by its "link" extra (or, when the database lacks it, the post handed as
 * "AppArticleModel") and starts YouTube playback from the play button.
 */
public class VideoDetailsActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = "VideoDetailsFragment";
    public static final String SHARED_ELEMENT_NAME = "hero";
    private static final int DETAIL_THUMB_WIDTH = 300;
    private static final int DETAIL_THUMB_HEIGHT = 425;

    private String link;
    private PostRecord post;
    private AppArticle article;
    private List<AppArticle> category_articles;
    /**
     * Lets the database listener reach this activity without keeping it alive after it closes.
     */
    private WeakReference<VideoDetailsActivity> weakReference;
    

    /**
     * Returns null when there is no intent, no extras or no "link" string; each caller finishes
     * the activity on null.
     */
    private String getLinkFromIntent(Intent intent) {
    	if (intent == null || intent.getExtras() == null)
    		return null;
    	
    	Bundle extras = intent.getExtras();
    	if (extras == null) {
    		return null;
    	}
    	
		return extras.getString("link");
	}
    
    private void initializeBackground(AppArticle article) {
    	String youtube_id = article.youtubeId;
    	// With no YouTube id the background view keeps whatever the layout gives it.
    	if (youtube_id == null || youtube_id.equals(""))
    		return;
    	
		// The thumbnail URL is the youtube_image_path resource with its "%video_id" placeholder
		// replaced by the article's id.
		String youtube_thumb_link = getString(R.string.youtube_image_path).replace("%video_id", youtube_id);

		int width = screenSize()[0];
		int height = screenSize()[1];
		// Requests twice the screen size, e.g. 3840x2160 on a 1920x1080 display, and falls back to
		// default_background if the load fails.
		RequestOptions options = new RequestOptions()
										.centerCrop()
										.override(width*2, height*2)
										.error(R.drawable.default_background);
		
		Glide.with(VideoDetailsActivity.this)
          .asBitmap() 
          .load(youtube_thumb_link)
          .apply(options)
          .into(((ImageView)this.findViewById(R.id.video_detail_background_image)));
    }
    

	private void loadThumbnail(AppArticle article) {
		Glide.with(this)
		.asBitmap() 
		.load(article.thumbnail)
		.into(((ImageView)this.findViewById(R.id.videodetail_movie_thumb)));
	}
	

	private int[] screenSize() {
		Display display = getWindowManager().getDefaultDisplay();
	    Point size = new Point();
	    display.getSize(size);
	    
	    // Width then height in pixels; initializeBackground reads them as index 0 and 1.
	    return new int[] { size.x, size.y };
	}


	@Override
	public void onBackPressed() {
		Log.d(TAG, "onBackPressed Called");
		super.onBackPressed();
	}
	
	
	@Override
    public void onClick(View v) {
    	// Only clicks on the play button are handled; onExecuted registers this activity as its
    	// listener.
    	if (v.getId() == R.id.video_detail_playmovie) {
			UILApplication.userAction("AndroidTV_playmovie", "");

			boolean autoplay = true;
			boolean lightboxMode = true;
			
			// Asks the YouTube app for autoplay in lightbox mode.
			Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(
			
					VideoDetailsActivity.this, 
					article.youtubeId, 
					autoplay,
					lightboxMode
			);
		
			
			// If the YouTube intent cannot be started, the in-app player gets the same link and
			// post so it finds the same article; if that also fails the screen closes.
			try {
				startActivity(intent);
			}
			catch (Exception e) {
				try {
					Intent i = new Intent(this, YtPlaybackActivity.class);
					i.putExtra("link", article.link);
					i.putExtra("AppArticleModel", post);
					startActivity(i);
				}
				catch (Throwable th) {
					finish();
				}
			}
		}
    }
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate DetailsFragment");
		super.onCreate(savedInstanceState);
		weakReference = new WeakReference<>(this);
		link = getLinkFromIntent(getIntent());
		// The handed post is the fallback shown when the link is not in the database.
		post = getIntent().getParcelableExtra("AppArticleModel");

		if (link == null) {
			finish();
		}
	}
	
	
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent replaces link and post; the following onResume reloads the screen for them.
		link = getLinkFromIntent(intent);
		post = intent.getParcelableExtra("AppArticleModel");
		if (link == null) {
			finish();
		}
	}

	
	@Override
	protected void onResume() 
	{
		super.onResume();
		
		new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
			
	    	public Object dbOperation() {
	    		super.dbOperation();
	    		// Skips the lookup when the activity is gone or closing, for instance after
	    		// onCreate finished it for a missing link.
	    		VideoDetailsActivity activity = weakReference.get();
	    		if(activity == null || activity.isFinishing() || activity.isDestroyed())
	    			return null;
	    		
	    		OurDatabase dao = OurDatabase.getDatabase(getApplication());
		    	AppArticle article = dao.appArticleDao().getArticleByLink(activity.link);
		    	
		    	// Opening an article clears its isNew flag and writes it back through insert; a
		    	// null or false flag is left alone.
		    	if (article != null && article.isNew!=null && article.isNew==true) {
					article.isNew = false;
					dao.appArticleDao().insert(article);
				}
				
		    	return article;
	    	}
	    
	        
	        public void onExecuted(Object result) {
	        	super.onExecuted(result);
	        	VideoDetailsActivity activity = weakReference.get();
	    		// Checked again because the activity may have closed while the lookup ran.
	    		if(activity == null || activity.isFinishing() || activity.isDestroyed())
	    			return;
	    		
	        	// A link that is not in the database shows the post handed with it.
	        	activity.article = result != null ? (AppArticle) result : activity.post != null ? ScreenFullPost.toAppArticle(activity.post) : null;
	        	if(activity.article != null) {
	        		// The layout is inflated only here, so the views found below exist only once
	        		// an article is chosen.
	        		activity.setContentView(R.layout.atv_videodetail);
	        		activity.initializeBackground(article);
	        		activity.loadThumbnail(activity.article);
	        		((TextView)activity.findViewById(R.id.vide_deatail_movie_title)).setText(activity.article.title);
	        		TextView info = ((TextView)activity.findViewById(R.id.video_deail_info));
                        info.setTypeface(ResourcesCompat.getFont(activity, R.font.family_light));
	        		info.setText(Html.fromHtml(Util.extractText(article.content)));	        		

					activity.findViewById(R.id.video_detail_playmovie).setOnClickListener(activity);
					// Only the detail layout has the play button; with neither a database article
					// nor a handed post the screen stays empty.
					activity.findViewById(R.id.video_detail_playmovie).requestFocus();
	        	}
	        }
		}).execute();
	}
}
