/*
 * Handles the ad SDK's init and failure callbacks for a ScreenPosts screen, with mode choosing the
 * behaviour. Mode 0 reads the screen through a WeakReference. When the stale check passes, it
 * replaces the rewarded remove-ads controller, and on failure it clears the request flag and hides
 * the no-ads item. Mode 1 holds the screen directly. It requests the feed native ads, then
 * refreshes the post-selection interstitial and, when mirroring is on, the mirroring interstitial.
 * Each refresh destroys the old controller, builds a new one, stamps a time field and only then
 * starts loading.
 */
package unnamed;

import android.util.Log;

import com.evdaria.chromecastapps.ScreenPosts;

import com.evdaria.chromecastapps.R;

import iart.com.mymediation.MyMNative;
import iart.com.mymediation.MyMediation;

import java.lang.ref.WeakReference;

public final class InterstitialListener implements MyMediation.InitListener {

	public final int mode;
	public final ScreenPosts posts;
	public final Object target;

	/**
	 * Mode 1 keeps the screen itself as target.
	 */
	public InterstitialListener(ScreenPosts target, ScreenPosts posts) {
		this.mode = 1;
		this.posts = posts;
		this.target = target;
	}

	/**
	 * Mode 0 keeps a WeakReference as target, which yields null once the screen has been
	 * collected.
	 */
	public InterstitialListener(ScreenPosts posts, WeakReference weakReference) {
		this.mode = 0;
		this.posts = posts;
		this.target = weakReference;
	}

	@Override
	public final void onFailed() {
		switch (mode) {
			case 0:
				int sessionCounter = ScreenPosts.sessionCounter;
				Log.d("ScreenPosts", "Interstitial failed");
				posts.interstitialRequested = false;
				posts.setNoAdsItemVisible(false);
				break;
			default:
				int counter = ScreenPosts.sessionCounter;
				Log.d("ScreenPosts", "Interstitial failed");
				break;
		}
	}

	@Override
	public final void onInitialized() {
		switch (mode) {
			case 0:
				final ScreenPosts screenPosts = (ScreenPosts) ((WeakReference) target).get();
				// Proceeds only for a live screen that is not finishing, and only when isTaskStale
				// returns true for the current controller and its two time fields.
				if (screenPosts != null
						&& !screenPosts.isDestroyed()
						&& !screenPosts.isFinishing()
						&& ScreenPosts.isTaskStale(screenPosts, screenPosts.adLoadTask, screenPosts.lastLicenseCheckTime, screenPosts.lastBillingTime)) {
					if (screenPosts.adLoadTask != null) {
						screenPosts.adLoadTask.destroy();
					}
					screenPosts.adLoadTask = new InterstitialController(screenPosts,
							"rewarded_remove_ads",
							new RemoveAdsListener(screenPosts)
					);
					// Stamps lastLicenseCheckTime, one of the fields passed to isTaskStale above,
					// before loading starts.
					screenPosts.lastLicenseCheckTime = System.currentTimeMillis();
					screenPosts.adLoadTask.checkCapAndLoad();
				}
				break;
			default:
				final ScreenPosts screenPostsInstance = (ScreenPosts) target;
				// No null check is needed because mode 1 holds a strong reference, so only the
				// destroyed and finishing states are tested.
				if (!screenPostsInstance.isDestroyed()
						&& !screenPostsInstance.isFinishing()) {
					// The feed unit's native ads are requested now, so the lists' ad rows
					// (PostsAdapter) find them loaded.
					if (screenPostsInstance.getString(R.string.feed_ads_expanded).equals("true")) {
						MyMNative.getInstance(screenPostsInstance.getApplication(), "FEED_NATIVE_EXPANDED_WITH_ADMOBBANNER", 2);
					} else {
						MyMNative.getInstance(screenPostsInstance.getApplication(), "native_feed", 1);
					}
					// Same destroy, build, stamp and load order as mode 0, keyed on connectionTask
					// with lastAdTime and lastDataTime.
					if (ScreenPosts.isTaskStale(screenPostsInstance, screenPostsInstance.connectionTask, screenPostsInstance.lastAdTime, screenPostsInstance.lastDataTime)) {
						if (screenPostsInstance.connectionTask != null) {
							screenPostsInstance.connectionTask.destroy();
						}
						// The controller is built with posts, not with the screen read from
						// target.
						screenPostsInstance.connectionTask = new InterstitialController(posts,
								"select_post_interstitial",
								new MixedCallbackHandler(13, this));
						screenPostsInstance.lastAdTime = System.currentTimeMillis();
						screenPostsInstance.connectionTask.checkCapAndLoad();
					}
					// The mirroring interstitial is refreshed only while mirroringEnabled is set,
					// with its own task and time fields.
					if (screenPostsInstance.mirroringEnabled && ScreenPosts.isTaskStale(screenPostsInstance, screenPostsInstance.dataTask, screenPostsInstance.lastFeedTime, screenPostsInstance.lastConnectionTime)) {
						if (screenPostsInstance.dataTask != null) {
							screenPostsInstance.dataTask.destroy();
						}
						screenPostsInstance.dataTask = new InterstitialController(posts,
								"mirroring_interstitial",
								new MixedCallbackHandler(19, this));
						screenPostsInstance.lastFeedTime = System.currentTimeMillis();
						screenPostsInstance.dataTask.checkCapAndLoad();
					}
				}
				break;
		}
	}
}
