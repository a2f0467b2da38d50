/*
 * Launch activity that first dismisses the pending app notification and starts messaging topics,
 * Remote Config and the native ad manager, then routes the user. A returning user with the
 * tutorial shown and the required database downloaded goes to LoadInterstitialActivity, and so
 * does any deep link. A deep link that carries a post path opens ScreenFullPost instead. Everyone
 * else goes to onboarding, with an outdated database deleted first, and the activity finishes
 * after starting either target.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class ScreenSplash extends ActivityWithAnalytics {
	private SharedPreferences sharedPreferences;

	public static final String TUTORIAL_WAS_SHOWED = "tutorial_was_showed";
	public static final String NEW_DB_VERSION_DOWNLOADED = "new_db_version_downloaded";
	private Uri deep_link_uri;

	@Override
	public void onCreate(Bundle savedInstanceState) {


		//cancel the pending app notification
		NotificationManager nMgr = (NotificationManager) getSystemService(Activity.NOTIFICATION_SERVICE);
		nMgr.cancel(UILApplication.NOTIFICATION_ID);
        super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		deep_link_uri = intent.getData();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        Boolean tutorial_was_showed = sharedPreferences.getBoolean(TUTORIAL_WAS_SHOWED, false);
        Boolean new_db_version_downloaded = sharedPreferences.getBoolean(NEW_DB_VERSION_DOWNLOADED, false);
		// The default is the required database name, so a device with no stored value counts as
		// matching; only a stored, different name triggers the delete below.
		String downloaded_db = sharedPreferences.getString("downloaded_db", getString(R.string.downloadable_remote_db));
		String need_to_be_downloaded_db = getString(R.string.downloadable_remote_db);
		
		// Obtain the FirebaseAnalytics instance.
		FirebaseAnalytics.getInstance(this);
		loadFirebaseMessaging();
		loadFirebaseConfig();
		loadOwnAdManager();

		// All three stored conditions must hold for the returning-user path, but a deep link alone
		// is enough, even on first launch.
		if ((tutorial_was_showed == true && new_db_version_downloaded == true && downloaded_db.equals(need_to_be_downloaded_db)
                ) || (deep_link_uri != null)) {

	        Intent displayIntent = new Intent(getApplicationContext(), LoadInterstitialActivity.class);
	        displayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			//display the waiting screen, or the post itself when a deep link path is given
			if (deep_link_uri != null)
			{
	        	String deep_link_string = deep_link_uri.toString();
	        	// Appending the slash makes a link that has only a host parse to path "/", which
	        	// the check below treats like an empty path.
	        	if (!deep_link_string.endsWith("/")){
	        		deep_link_string+= "/";
	        	}
				((UILApplication)getApplication()).userAction("Deep_link_comming", deep_link_string);
                Uri deep_link_uri = Uri.parse(deep_link_string);
				// Only a link with a real post path opens ScreenFullPost, passing the
				// slash-terminated link as the "link" extra; root links keep the interstitial
				// screen.
				if (!deep_link_uri.getPath().equals("") && !deep_link_uri.getPath().equals("/")){
                    displayIntent = new Intent(getApplicationContext(), ScreenFullPost.class);
                    displayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    displayIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					displayIntent.addCategory(Intent.CATEGORY_HOME);
                    displayIntent.putExtra("link", deep_link_string);
                }
			}

	        // Started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set on
	        // every target intent.
	        getApplication().startActivity(displayIntent);
            finish();

            
        } else {
            //delete the outdated database when another db version is needed
            if(downloaded_db.equals(need_to_be_downloaded_db)== false){
                // The database name is looked up through UILApplication.getMetadata with the key
                // DATABASE.
                deleteDatabase(UILApplication.getMetadata(this, "DATABASE"));
            }

            ((UILApplication)getApplication()).userAction("First_time_visit", "");
			Intent mainIntent = new Intent(getApplicationContext(), OnboardingActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            finish();

        }

    }

	private void loadOwnAdManager() {
		// Only obtains the singleton so it is created early; the cast requires the application
		// context to be a UILApplication.
		OwnNativeAdsManager.getInstance((UILApplication)getApplicationContext());
	}

	private void loadFirebaseMessaging() {
        // Subscribes to a per-language topic built from the package name and language resource,
        // then to a new-post-supported topic.
        String tag = getPackageName()+"_"+getString(R.string.language);
        FirebaseMessaging.getInstance().subscribeToTopic(tag);

        tag = getPackageName()+"_NEW_POST_SUPPORTED";
        FirebaseMessaging.getInstance().subscribeToTopic(tag);
		}

	private void loadFirebaseConfig() {
		// Get Remote Config instance.
		final FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build();
		mFirebaseRemoteConfig.setConfigSettings(configSettings);

		Map<String, Object> defaultConfigMap = new HashMap<String, Object>();
		defaultConfigMap.put("suitecase_top_enabled", "false");
		defaultConfigMap.put("onboarding_autostart", "false");
		mFirebaseRemoteConfig.setDefaults(defaultConfigMap);

		// cacheExpiration is 3600 seconds (1h)
		long cacheExpiration = 3600;

		// Developer mode was set to false just above, so the one-hour cache normally stays in
		// effect.
		if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
			cacheExpiration = 0;
		}

		mFirebaseRemoteConfig.fetch(cacheExpiration)
				.addOnCompleteListener(new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						if (task.isSuccessful()) {
							// Fetched values replace the defaults above only after activation; on
							// failure the defaults or earlier activated values remain.
							mFirebaseRemoteConfig.activateFetched();
							
						}
					}
				});
	}


  
}
