/*
 * Process-wide singleton that drives a Google Cast receiver over a custom message namespace and
 * mirrors playback in PlayingChromecastService. init must run first, with the Application: it
 * checks Google Play services, then setupCast obtains the shared CastContext, builds the namespace
 * and registers a session listener. Play, pause and resume go out as plain text messages through
 * sendMessage, and each also starts the service with a command or with the stored title, icon and
 * id. Status reported back through updateStatus is stored and forwarded to the single
 * CastPlayerListener, which setPlayerListener primes with the last known state.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.FullScreenPlayerActionBarActivity;
import com.evdaria.chromecastapps.PlayingChromecastService;
import com.evdaria.chromecastapps.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.IOException;

public final class CastManager {
   /**
    * Set only by init; the static commands read it without a null check, so they need init to have
    * run.
    */
   public static CastManager instance;
   /**
    * False when Google Play services is unavailable or when setupCast threw during init.
    */
   public static boolean castAvailable;
   public CastPlayerListener playerListener;
   public Application application;
   public CastContext castContext;
   /**
    * Holds the message namespace, built in setupCast as "urn:x-cast:" plus the package name, and
    * used both for sending and for the receive callbacks.
    */
   public String receiverAppId;
   public CastSession castSession;
   public SessionManager sessionManager;
   public ProxyHolder sessionListener;
   /**
    * init starts it at -1, which matches none of the cases in updateStatus, so a listener attached
    * before any report gets no callback.
    */
   public int playbackState;
   public String currentVideoId;
   public String ytId;
   public String postIconUrl;
   public String postTitle;
   public int position;
   public int duration;

   /**
    * Registers a CastChannelListener for the namespace on the session manager's current session,
    * but only if that session is connected; the session is returned whether or not registration
    * succeeded.
    */
   public static CastSession openCastSession(CastManager manager) {
      CastChannelListener listener = new CastChannelListener(manager);
      CastSession localCastSession = manager.sessionManager.getCurrentCastSession();
      try {
         String namespace = manager.receiverAppId;
         if (localCastSession.isConnected()) {
            localCastSession.setMessageReceivedCallbacks(namespace, listener);
         }

         return localCastSession;
      } catch (IOException e) {
         Log.e("apps_guides", "Exception while creating channel", e);
         return localCastSession;
      }
   }

   /**
    * With a listener present, command 6 records state 5 and reports a remote stop, command 7 is
    * forwarded, and any other command is ignored.
    */
   public static void handleRemoteCommand(CastManager manager, int command) {
      CastPlayerListener pl = manager.playerListener;
      if (pl != null) {
         if (command == 6) {
            manager.playbackState = 5;
            pl.onRemoteStopped();
         } else if (command == 7) {
            pl.onRemoteCommand();
         }
      }
   }

   public static CastManager getInstance() {
      CastManager cm = instance;
      if (cm != null) {
         return cm;
      } else {
         throw new RuntimeException("Must define application context in the first getinstance request (recommended in the application onCreate)");
      }
   }

   /**
    * Only the first call creates the instance; later calls return it unchanged and ignore their
    * argument.
    */
   public static CastManager init(Application application) {
      if (instance == null) {
         CastManager manager = new CastManager();
         manager.playbackState = -1;
         manager.position = 0;
         manager.duration = 0;
         manager.application = application;
         instance = manager;
         boolean available;
         if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application) == ConnectionResult.SUCCESS) {
            available = true;
         } else {
            available = false;
         }

         castAvailable = available;
         if (available) {
            try {
               instance.setupCast();
            } catch (Exception e) {
               Log.d("apps_guides", e.toString());
               castAvailable = false;
            }
         }
      }

      return instance;
   }

   public static void pausePlayback() {
      instance.sendMessage("PAUSE");
      Intent intent = new Intent(instance.application, PlayingChromecastService.class);
      intent.putExtra("command", "pause");
      instance.application.startService(intent);
   }

   /**
    * The message joins its parts with '|': position 30 and id "abc" give "PLAY|abc|30". The
    * service gets the stored ytId from setMetadata, not videoId.
    */
   public static void playVideo(int position, String videoId) {
      CastManager manager = instance;
      manager.currentVideoId = videoId;
      manager.sendMessage("PLAY|" + videoId + "|" + Integer.toString(position));
      Intent intent = new Intent(instance.application, PlayingChromecastService.class);
      intent.putExtra("yt_id", instance.ytId);
      intent.putExtra("post_icon_url", instance.postIconUrl);
      intent.putExtra("post_title", instance.postTitle);
      instance.application.startService(intent);
   }

   /**
    * Unlike playVideo, this passes videoId itself as the yt_id extra and sends no position.
    */
   public static void playVideoUrl(String videoId) {
      CastManager manager = instance;
      manager.currentVideoId = videoId;
      manager.sendMessage("PLAYURL|" + videoId);
      Intent intent = new Intent(instance.application, PlayingChromecastService.class);
      intent.putExtra("yt_id", videoId);
      intent.putExtra("post_icon_url", instance.postIconUrl);
      intent.putExtra("post_title", instance.postTitle);
      instance.application.startService(intent);
   }

   public static void resumePlayback() {
      instance.sendMessage("RESUME");
      Intent intent = new Intent(instance.application, PlayingChromecastService.class);
      intent.putExtra("command", "resume");
      instance.application.startService(intent);
   }

   /**
    * Does nothing while castSession is null; a rejected send and an exception are both only
    * logged, so callers get no failure signal.
    */
   public final void sendMessage(String message) {
      Log.d("apps_guides", "Sending message: ".concat(message));
      CastSession session = this.castSession;
      if (session != null) {
         try {
            session.sendMessage(this.receiverAppId, message).setResultCallback(new ResultCallback<Status>() {
               @Override
               public void onResult(Status status) {
                  // A failed send is only logged.
                  if (!status.isSuccess()) {
                     Log.e("apps_guides", "Sending message failed: " + status);
                  }
               }
            });
         } catch (Exception e) {
            Log.e("apps_guides", "Exception while sending message", e);
         }
      }
   }

   /**
    * Before init it returns without storing anything; the values feed the service intents and the
    * full-screen player.
    */
   public static void setMetadata(String youtubeId, String postIconUrl, String postTitle) {
      CastManager manager = instance;
      if (manager == null) {
         return;
      }

      manager.ytId = youtubeId;
      manager.postIconUrl = postIconUrl;
      manager.postTitle = postTitle;
   }

   /**
    * Opens the player only when all three metadata values are set; they are also written to the
    * DEFAULT preferences before the activity starts.
    */
   public static void openFullScreenPlayer(Activity activity) {
      CastManager manager = instance;
      if (manager != null && manager.ytId != null && manager.postTitle != null && manager.postIconUrl != null) {
         Intent intent = new Intent(activity, FullScreenPlayerActionBarActivity.class);
         intent.putExtra("yt_id", instance.ytId);
         intent.putExtra("post_icon_url", instance.postIconUrl);
         intent.putExtra("post_title", instance.postTitle);
         AppPreferences pref = AppPreferences.getInstance(activity.getApplication(), "DEFAULT");
         pref.putString("yt_id", instance.ytId);
         pref.putString("post_icon_url", instance.postIconUrl);
         pref.putString("post_title", instance.postTitle);
         activity.startActivity(intent);

         try {
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
         } catch (Exception e) {
            // the transition animation is optional
         }
      }
   }

   public static void stopCastService() {
      Intent intent = new Intent(instance.application, PlayingChromecastService.class);
      instance.application.stopService(intent);
   }

   /**
    * Stores the reported state first, so setPlayerListener can replay it later. If no title is
    * known yet and one is given, an ArticleLoadTask runs asynchronously with it. Then status 3
    * calls onPlaying, 4 calls onPaused, and 5 stops the service before onStopped; other values
    * only update the fields.
    */
   public final void updateStatus(int status, int position, int duration, String videoTitle) {
      this.playbackState = status;
      this.position = position;
      this.duration = duration;
      if (this.postTitle == null && videoTitle != null) {
         new AppArticleDao.AsyncRequest(new ArticleLoadTask(this, videoTitle)).execute();
      }

      CastPlayerListener pl = this.playerListener;
      if (pl != null) {
         if (status == 3) {
            pl.onPlaying(position, duration);
            return;
         }

         if (status == 4) {
            pl.onPaused(position, duration);
            return;
         }

         if (status == 5) {
            stopCastService();
            this.playerListener.onStopped();
         }
      }
   }

   /**
    * Returns 1 while the cast context is connecting or connected, 2 in any other cast state, and
    * -1 when setupCast never set a context.
    */
   public final int getPlaybackStatus() {
      CastContext context = this.castContext;
      if (context != null) {
         if (context.getCastState() != CastState.CONNECTING && this.castContext.getCastState() != CastState.CONNECTED) {
            return 2;
         }

         return 1;
      }

      return -1;
   }

   /**
    * Replays the stored state to the new listener at once, passing a null title so no article
    * lookup starts, then asks the receiver for its current status.
    */
   public final void setPlayerListener(CastPlayerListener listener) {
      this.playerListener = listener;
      updateStatus(this.playbackState, this.position, this.duration, null);
      instance.sendMessage("CURRENTPLAYINGSTATUS");
   }

   /**
    * Builds the namespace from the package name, gets the shared CastContext and registers a
    * session listener with its session manager; any exception thrown here is caught by init, which
    * then marks cast unavailable.
    */
   public final void setupCast() {
      Context context = this.application;
      this.receiverAppId = "urn:x-cast:" + context.getPackageName();
      CastContext castContext = CastContext.getSharedInstance(context);
      this.castContext = castContext;
      SessionManager sessionManager = castContext.getSessionManager();
      this.sessionManager = sessionManager;
      ProxyHolder listener = this.sessionListener = new ProxyHolder(13, this);
      sessionManager.addSessionManagerListener(listener, CastSession.class);
   }
}
