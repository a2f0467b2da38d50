/*
 * Holds an int kind tag and one untyped payload; the constructors set both, and every other method
 * casts the payload to the type it needs. A method must only be called on an instance whose
 * payload has that type, or the cast throws ClassCastException. For a Bundle payload (kind 9),
 * getString reads notification values and falls back from "gcm.n." keys to their
 * "gcm.notification." form. getBoolean, getInteger, getJSONArray and getLocalizedString build
 * typed results on top of getString. The remaining methods pass ad callbacks, install results,
 * audio errors, digest input and view events on to whatever object the payload holds.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener;
import com.google.ads.mediation.pangle.renderer.PangleInterstitialAd;
import com.google.android.gms.cast.MediaInfo;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parses notification data from a Bundle; other kinds reuse the payload for small callback roles
public final class NotificationParams implements ItemSetListener, DigestUpdater, PAGInterstitialAdInteractionListener, FileChannelSource, ScreenCallback, InstallDiagnostics, InstallResultCallback, ViewEventListener, PendingWorkCallback, AdLoadCallback, FlagUpdater, AudioSinkListener {

    /**
     * Chooses the branch in toString, onAdClicked, onAdFailedToLoad and onAdLoaded, and what the
     * int constructor allocates.
     */
    public final int kind;
	public Object payload;

	/**
	 * Kind 21 gets a SlotTable(13), kind 24 leaves the payload null, and kind 26 gets an 8-byte
	 * buffer for updateDigest. Every other kind gets a FlagSet(2), which applyFlag uses.
	 */
	public NotificationParams(int kind) {
		this.kind = kind;
		switch (kind) {
			case 21:
				this.payload = new SlotTable(13);
				return;
			case 24:
				return;
			case 26:
				// Eight bytes hold exactly one long, which is what updateDigest writes.
				this.payload = ByteBuffer.allocate(8);
				return;
			default:
				this.payload = new FlagSet(2);
				return;
		}
	}

	/**
	 * Keeps the forwarder's target rather than the forwarder itself.
	 */
	public NotificationParams(ViewEventForwarder forwarder) {
		this.kind = 13;
		this.payload = (ForwardTarget) forwarder.target;
	}

	/**
	 * The item is built before the null check. If Checks.fail returns, throw null still ends
	 * construction with a NullPointerException, so no instance is left holding null media.
	 */
	public NotificationParams(MediaInfo info) {
		this.kind = 5;
		QueueItem item = new QueueItem(info, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null, null);
		if (info == null) {
			Checks.fail("media cannot be null.");
			throw null;
		}
		this.payload = item;
	}

	/**
	 * Any JSONException from QueueItem reaches the caller.
	 */
	public NotificationParams(JSONObject json) throws JSONException {
		this.kind = 5;
		this.payload = new QueueItem(json);
	}

	/**
	 * Copies the mappings, so later puts or removes on the caller's bundle do not change this
	 * payload.
	 */
	public NotificationParams(Bundle data) {
		this.kind = 9;
		this.payload = new Bundle(data);
	}

	/**
	 * Core size 0, no upper bound and a SynchronousQueue mean each task goes straight to an idle
	 * thread, or to a new thread if none is idle. Threads idle for 60 seconds are dropped.
	 */
	public NotificationParams(NamedThreadFactory threadFactory) {
		this.kind = 22;
		SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
		TimeUnit unit = TimeUnit.SECONDS;
		this.payload = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
	}

	public NotificationParams(HostFragment fragment) {
		this.kind = 16;
		if (fragment == null) {
			Checks.fail("Fragment can't be null");
			throw null;
		}
		this.payload = fragment;
	}

	/**
	 * Nothing checks that the payload matches the kind.
	 */
	public NotificationParams(int kind, Object payload) {
		this.kind = kind;
		this.payload = payload;
	}

	/**
	 * Returns the string value for the given key, falling back to the "gcm.notification." form of a "gcm.n." key.
	 *
	 * @param key The key to pass to {@link Bundle#getString(String)}.
	 */
	public String getString(String key) {
		// For example, if "gcm.n.title" is absent but "gcm.notification.title" exists, the second
		// key is read. If both are absent, the original key is read and null comes back. A key
		// that is present is always read as given.
		Object value = this.payload;
		if (!((Bundle) value).containsKey(key) && key.startsWith("gcm.n.")) {
			String noPrefix;
			if (!key.startsWith("gcm.n.")) {
				noPrefix = key;
			} else {
				noPrefix = key.replace("gcm.n.", "gcm.notification.");
			}
			if (((Bundle) value).containsKey(noPrefix)) {
				key = noPrefix;
			}
		}
		return ((Bundle) value).getString(key);
	}

	/**
	 * True when either "gcm.n.e" or "gcm.notification.e" holds the string "1". A missing key or
	 * any other value gives false.
	 */
	public static boolean isNotification(Bundle data) {
		return "1".equals(data.getString("gcm.n.e")) || "1".equals(data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
	}

	private void doNothing() {
	}

	/**
	 * Strips the 6-character "gcm.n." prefix for log text, so "gcm.n.title" becomes "title". A
	 * "gcm.notification." key is returned unchanged.
	 */
	public static String userFriendlyKey(String key) {
		return key.startsWith("gcm.n.") ? key.substring(6) : key;
	}

	/**
	 * Iterates the source's keys while removing from the copy, so removal never disturbs the
	 * iteration. For example, {from, google.c.a.c_id, gcm.n.title} keeps only the first two.
	 */
	public Bundle copyAnalyticsKeys() {
		Bundle source = (Bundle) this.payload;
		Bundle newBundle = new Bundle(source);

		// Keep only the analytics keys and the sender
		for (String key : source.keySet()) {
			if (!key.startsWith("google.c.a.") && !key.equals("from")) {
				newBundle.remove(key);
			}
		}

		return newBundle;
	}

	/**
	 * Only kind 0, whose payload is a JSONObject, prints its JSON. Every other kind uses
	 * Object.toString.
	 */
	@Override public String toString() {
		switch (this.kind) {
			case 0:
				String jsonResult = ((JSONObject) this.payload).toString();

				return jsonResult;
		}
		return super.toString();
	}

	/**
	 * Does nothing once the container is destroyed or has no delegate. onViewChanged uses the same
	 * guard.
	 */
	@Override
	public void cancelPending() {
		AdContainer container = (AdContainer) this.payload;
		if (!container.isDestroyed) {
			ViewEventForwarder delegate = container.delegate;
			if (delegate != null) {
				delegate.cancelPending();
			}
		}
	}

	/**
	 * True for "1" or for "true" in any letter case. A missing key or any other text gives false.
	 */
	public boolean getBoolean(String key) {
		String value = getString(key);
		return "1".equals(value) || Boolean.parseBoolean(value);
	}

	/**
	 * A missing or empty value gives null. "12" gives 12, while "abc" is logged and gives null.
	 */
	public Integer getInteger(String key) {
		String value = getString(key);
		if (TextUtils.isEmpty(value)) {
			return null;
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			Log.w("NotificationParams", "Couldn't parse value of " + userFriendlyKey(key) + "(" + value + ") into an int");
			return null;
		}
	}

	/**
	 * Returns null when the value is missing, empty or not a valid JSON array.
	 */
	public JSONArray getJSONArray(String key) {
		String array = getString(key);
		if (!TextUtils.isEmpty(array)){
			try {
				return new JSONArray(array);
			} catch (JSONException e) {
				Log.w("NotificationParams", "Malformed JSON for key " + userFriendlyKey(key) + ": " + array + ", falling back to default");
			}
		}
		return null;
	}

	/**
	 * A literal value under the key wins. Otherwise key+"_loc_key" names a string resource in
	 * packageName, and key+"_loc_args" supplies its format arguments. For example,
	 * "gcm.n.body_loc_key"="greeting" with "gcm.n.body_loc_args"='["5"]' returns the resource
	 * "greeting" formatted with "5".
	 */
	public String getLocalizedString(Resources resources, String packageName, String key) {
		String messageText = getString(key);
		if (!TextUtils.isEmpty(messageText)) {
			return messageText;
		}

		String messageKey = getString(key + "_loc_key");
		if (TextUtils.isEmpty(messageKey)) {
			return null;
		}

		int resourceId = resources.getIdentifier(messageKey, "string", packageName);
		if (resourceId == 0) {
			Log.w("NotificationParams", userFriendlyKey(key + "_loc_key") + " resource not found: " + key + " Default value will be used.");
			return null;

		}

		JSONArray argsArray = getJSONArray(key + "_loc_args");
		String[] args;
		if (argsArray == null) {
			args = null;
		} else {
			int length = argsArray.length();
			args = new String[length];
			for (int i = 0; i < length; i++) {
				args[i] = argsArray.optString(i);
			}
		}
		// An empty JSON array gives a zero-length array, not null. It therefore goes through the
		// formatting path, and a resource with placeholders then throws
		// MissingFormatArgumentException and yields null.
		if (args == null) {
			return resources.getString(resourceId);
		} else {
			try {
				return resources.getString(resourceId, args);
			} catch (MissingFormatArgumentException e) {
				Log.w("NotificationParams", "Missing format argument for " + userFriendlyKey(key) + ": " + Arrays.toString(args) + " Default value will be used.", e);
				return null;
			}
		}
	}

	/**
	 * Kind 8 ignores clicks. Other kinds expect a PangleInterstitialAd payload and report only
	 * when its callback field is set.
	 */
	@Override
	public void onAdClicked() {
		switch (this.kind) {
			case 8:
				return;
			default:
				ads_mobile_sdk.zv1 callback = ((PangleInterstitialAd)this.payload).e;
				if (callback != null) {
					callback.reportAdClicked();
				}
				return;
		}
	}

	/**
	 * Ignores kind. If the callback or the looked-up target is null, the method returns quietly.
	 * Otherwise it hands the target to CoroutineHelpers.runBlocking.
	 */
	@Override
	public void onAdDismissed() {
		ads_mobile_sdk.zv1 callback = ((PangleInterstitialAd)this.payload).e;
		if (callback != null) {
			ads_mobile_sdk.gp3 dismissTarget = callback.a.a();
			if (dismissTarget != null){
				CoroutineHelpers.runBlocking(new ads_mobile_sdk.ap3(dismissTarget, null, 1));
			}
		}
	}

	/**
	 * Kind 1 posts without logging, kind 2 logs under the rewarded tag, and any other kind logs
	 * under the app-open tag. Each branch hands this object to a task run on the main thread.
	 */
	@Override
	public void onAdFailedToLoad(AdLoadFailure loadAdError) {
		switch (this.kind) {
			case 1:
				AdmobInitializer.runOnMainThread(new DispatchRunnable(18, this));
				return;
			case 2 :
				Log.d("InterstitialAdmobRewarded", loadAdError.getMessage());
				AdmobInitializer.runOnMainThread(new DispatchRunnable(22, this));
				return;
			default:
				Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
				AdmobInitializer.runOnMainThread(new TaskRunner(0, this));
				return;
		}
	}

	/**
	 * The ad is cast to the handle type that matches the kind, so a mismatched ad throws
	 * ClassCastException.
	 */
	@Override
	public void onAdLoaded(Object ad) {
		switch(this.kind) {
			case 1 :
				InterstitialAdHandle interstitialAd = (InterstitialAdHandle) ad;
				AdmobInitializer.runOnMainThread(new AdLoadedTask(0, this, interstitialAd));
				return;
			case 2:
				RewardedAdHandle rewardedAd = (RewardedAdHandle) ad;
				AdmobInitializer.runOnMainThread(new AdLoadedTask(3, this, rewardedAd));
				return;
			default:
				AppOpenAdHandle appOpenAd = (AppOpenAdHandle) ad;
				AdmobInitializer.runOnMainThread(new AdLoadedTask(15, this, appOpenAd));
				return;
		}
	}

	/**
	 * Reports the ad as opened and then its impression, in that order, only when the callback is
	 * set.
	 */
	@Override
	public void onAdShowed() {
		PangleInterstitialAd pangleAd = (PangleInterstitialAd)this.payload;
		ads_mobile_sdk.zv1 callback = pangleAd.e;
		if (callback != null) {
			callback.onAdOpened();
			pangleAd.e.reportAdImpression();
		}
	}

	/**
	 * The error is always logged. It reaches the dispatcher only when the dispatcher has a handler
	 * to post to.
	 */
	public void reportSinkError(Exception error) {
		LogUtil.error("MediaCodecAudioRenderer", "Audio sink error", error);
		AudioEventDispatcher mAudioRendererEventListener = ((CodecAudioRenderer) this.payload).eventDispatcher;
		Handler mHandler = mAudioRendererEventListener.handler;
		if (mHandler != null) {
			mHandler.post(new AudioEventRunnable(mAudioRendererEventListener, error, 8));
		}
	}

	/**
	 * Removes nothing unless the flag is true. The removal holds the items list's lock, so other
	 * code that locks that list cannot change it mid-removal.
	 */
	@Override
	public void removeFromSet(ArrayList arr, boolean param1) {
		arr.size();
		if (param1) {
			synchronized (((PendingItems) payload).items) {
				((PendingItems) payload).items.removeAll(arr);
			}
		}
	}

	/**
	 * Feeds the bytes, then the long as 8 big-endian bytes; for example, 1 becomes 00 00 00 00 00
	 * 00 00 01. The buffer is shared, so the lock keeps the rewind and putLong of one thread from
	 * interleaving with another's. putLong leaves the position at 8, so without the rewind a
	 * second call would overflow the buffer.
	 */
	@Override
	public void updateDigest(byte[] bArr, Object o, MessageDigest messageDigest) {
		Long value = (Long) o;
		messageDigest.update(bArr);
		synchronized (payload) {
			((Buffer) this.payload).position(0);
			messageDigest.update(((ByteBuffer) this.payload).putLong(value.longValue()).array());
		}
	}

	/**
	 * getStatSize returns -1 for anything that is not a regular file. In that case the descriptor
	 * is closed and Checks.fail is called. Otherwise the auto-close stream takes ownership of the
	 * descriptor.
	 */
	@Override
	public FileChannel getFileChannel() throws IOException {
		ParcelFileDescriptor data = ((ParcelFileDescriptor) this.payload);
		if (data.getStatSize() != -1L) {
			return new ParcelFileDescriptor.AutoCloseInputStream(data).getChannel();
		}
		data.close();
		Checks.fail("Not a file: ".concat(String.valueOf(data)));
		return null;
	}

	/**
	 * The activity is held only weakly. The method acts only while the activity is still reachable
	 * and neither finishing nor destroyed.
	 */
	@Override
	public void dismissScreen() {
		ScreenFullPost original = (ScreenFullPost) ((ScreenFullPost) this.payload).weakSelf.get();
		if ((original != null) && !original.isFinishing() && !original.isDestroyed()) {
			UILApplication.handleActivity(original);
		}
	}

	@Override
	public void logDiagnostic() {
		Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
	}

	/**
	 * Codes 9, 0 and anything unlisted log an empty message. Codes 6 to 8 log as errors with the
	 * error object, which must be a Throwable or null. The code is then stored on the receiver
	 * whatever its value.
	 */
	@Override
	public void onInstallResult(int resultCode, Object error) {
		String resultMessage = "";
		switch (resultCode) {
			default:
				break;
			case 1:
				resultMessage = "RESULT_INSTALL_SUCCESS";
				break;
			case 2:
				resultMessage = "RESULT_ALREADY_INSTALLED";
				break;
			case 3:
				resultMessage = "RESULT_UNSUPPORTED_ART_VERSION";
				break;
			case 4:
				resultMessage = "RESULT_NOT_WRITABLE";
				break;
			case 5:
				resultMessage = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				break;
			case 6:
				resultMessage = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				break;
			case 7:
				resultMessage = "RESULT_IO_EXCEPTION";
				break;
			case 8:
				resultMessage = "RESULT_PARSE_EXCEPTION";
				break;
			case 10:
				resultMessage = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				break;
			case 11:
				resultMessage = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				break;

		}
		if ((resultCode == 6)
				|| (resultCode == 7)
				|| (resultCode == 8)
		) {
			Log.e("ProfileInstaller", resultMessage, (Throwable) error);
		} else {
			Log.d("ProfileInstaller", resultMessage);
		}

		((ProfileInstallReceiver) this.payload).setResultCode(resultCode);
	}

	/**
	 * Builds a writer from the JsonFormat payload's settings. An IOException is caught, and the
	 * text written up to that point is returned.
	 */
	public String toJsonString(Object object) {
		StringWriter stringWriter = new StringWriter();
		try {
			JsonFormat settings = (JsonFormat) payload;
			JsonTextWriter jsonWriter = new JsonTextWriter(stringWriter, settings.indent, settings.lineSeparator, settings.escapeHtml, settings.serializeNulls);
			jsonWriter.writeValue(object);
			jsonWriter.finish();
			jsonWriter.writer.flush();
		} catch (IOException e) {
		}
		return stringWriter.toString();
	}

	@Override
	public void onViewChanged(View adView) {
		AdContainer container = (AdContainer) this.payload;
		if (container.isDestroyed) {
			return;
		}

		ViewEventForwarder delegate = container.delegate;
		if (delegate != null) {
			delegate.onViewChanged(adView);
		}
	}

    /**
     * Only true sets the flag; false leaves the FlagSet as it is.
     */
    public void applyFlag(int flag, boolean enabled) {
		FlagSet opState = (FlagSet) this.payload;
		if (enabled) {
			opState.set(flag);
		} else {
			opState.getClass();
		}
    }

	/**
	 * Checks run in a fixed order: media, then startTime (NaN or at least 0), then
	 * playbackDuration (not NaN, though infinity passes), then preloadTime (at least 0 and not
	 * NaN). For example, a startTime of -1 fails at the startTime check. null comes back whenever
	 * Checks.fail returns.
	 */
	public QueueItem getValidatedMedia() {
		QueueItem media = (QueueItem) payload;
		if (media.media == null) {
			Checks.fail("media cannot be null.");
			return null;
		}
		if (Double.isNaN(media.startTime) || media.startTime >= 0.0D) {
			if (Double.isNaN(media.playbackDuration)) {
				Checks.fail("playbackDuration cannot be NaN.");
				return null;
			}
			if (!Double.isNaN(media.preloadTime) && media.preloadTime >= 0.0D) {
				return media;
			}
			Checks.fail("preloadTime cannot be negative or Nan.");
			return null;
		}
		Checks.fail("startTime cannot be negative or NaN.");
		return null;
	}
}
