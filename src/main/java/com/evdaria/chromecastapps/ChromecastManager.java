/*
 * Keeps one process-wide Cast controller that follows Chromecast sessions, exchanges
 * pipe-delimited text commands with the receiver on a namespace built from the package name, and
 * mirrors the receiver's playback state to one listener and to PlayingChromecastService.
 * getInstance(Application) must run first: it creates the singleton, checks Google Play services
 * and registers session callbacks, and the static send and set methods then act on that instance.
 * Session start and resume attach the message channel and store the session that sendMessage uses.
 * Incoming messages update the shared playing state and can fill in the pending id, icon and title
 * normally given by setChromecastPlayerData. terminate detaches everything and clears the
 * singleton, so a later getInstance(Application) builds a new one.
 */
package com.evdaria.chromecastapps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.evdaria.chromecastapps.DB.AppArticle;
import com.evdaria.chromecastapps.DB.AppArticleDao;
import com.evdaria.chromecastapps.DB.OurDatabase;

import java.io.IOException;

import unnamed.AppPreferences;

class ChromecastManager {

    /**
     * Parses receiver messages as fields split on '|': a status word, then for PLAYING and PAUSED
     * the progress, the duration and an id. For example "PLAYING|30|120|abc" gives progress 30,
     * duration 120 and id abc. ENDED reads no further fields, and unknown words are ignored.
     */
    class CustomCommunicationChannel implements Cast.MessageReceivedCallback {
        @Override
        public void onMessageReceived(CastDevice castDevice, String namespace, String message) {

            // split takes a regex, so the pipe is escaped; an unescaped "|" would split between
            // every character.
            String[] arr_message = message.split("\\|");

            Log.d("apps_guides", "onMessageReceived: " + message);

            switch (arr_message[0]) {
                case "PLAYING":
                    // Fields 1 and 2 must be integer text or parseInt throws
                    // NumberFormatException, and a PLAYING or PAUSED message with fewer than four
                    // fields throws ArrayIndexOutOfBoundsException.
                    notifyNewPlayingStatus(CONTENT_PLAYING, Integer.parseInt(arr_message[1]), Integer.parseInt(arr_message[2]), arr_message[3]);
                    break;
                case "PAUSED":
                    notifyNewPlayingStatus(CONTENT_PAUSED, Integer.parseInt(arr_message[1]), Integer.parseInt(arr_message[2]), arr_message[3]);
                    break;
                case "ENDED":
                    // A null id means no database lookup starts, and zero progress and duration
                    // replace the stored values.
                    notifyNewPlayingStatus(CONTENT_ENDED, 0, 0, null);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The three NULL codes of -1 match the starting values of playing_status and session_status,
     * meaning no status has been seen yet.
     */
    public static final String NEW_STATUS = "new_status";
    public static final String NEW_PROGRESS = "progress";
    public static final int CAST_CONNECTED = 1;
    public static final int CAST_DISCONNECTED = 2;
    public static final int CAST_NULL = -1;
    public static final int CONTENT_PLAYING = 3;
    public static final int CONTENT_PAUSED = 4;
    public static final int CONTENT_ENDED = 5;
    public static final int CONTENT_NULL = -1;
    public static final int SESSION_ENDED = 6;
    public static final int SESSION_STARTED = 7;
    public static final int SESSION_NULL = -1;
    public static final String CHECK_CHROMECAST_TAG = "check_chromecast";
    /**
     * Set by getInstance(Application): true only when Play services report SUCCESS and
     * startCastBehaviour did not throw.
     */
    public static boolean chromecast_available;
    /**
     * Created by getInstance(Application) and cleared by terminate.
     */
    private static ChromecastManager instance;

    /**
     * Session from the latest start or resume callback, after the message callback was attached;
     * sendMessage drops messages while this is null.
     */
    private CastSession mCastSession;
    private CastContext mCastContext;
    private SessionManager mSessionManager;
    private SessionManagerListener mSessionManagerListener;
    private Application context;
    /**
     * Set in startCastBehaviour as "urn:x-cast:" plus the package name; both sending and receiving
     * use only this namespace.
     */
    private String cast_name_space;
    /**
     * Last state reported by the receiver, replayed to a newly set listener by setListener.
     */
    private int playing_status = -1;
    private int session_status = -1;
    private int last_playing_progress = 0;
    private int duration = 0;
    private ChromecastManagerListener listener;
    /**
     * Pending item data from setChromecastPlayerData, passed to the service and to the big player.
     */
    private String next_youtube_id;
    private String next_icon_url;
    private String next_title;
    /**
     * Id of the item last sent with sendCastPlay or found by a database lookup.
     */
    private String current_youtube_id;

    private ChromecastManager(Application context) {
        this.context = context;
    }

    /**
     * Registers a new CustomCommunicationChannel on the current session and returns that session.
     * If registering throws IOException the error is only logged and the session is still
     * returned, so messages can be sent but no updates arrive.
     */
    private CastSession getCastCustomChannelSession() {
        CastSession castSession = mSessionManager.getCurrentCastSession();
        try {
            CustomCommunicationChannel mMessageChannel = new CustomCommunicationChannel();
            castSession.setMessageReceivedCallbacks(cast_name_space, mMessageChannel);
        } catch (IOException castexception) {
            Log.e("apps_guides", "Exception while creating channel", castexception);
        }
        return castSession;
    }

    /**
     * Only returns an existing singleton; throws until getInstance(Application) has created one,
     * including after terminate.
     */
    public static ChromecastManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("Must define application context in the first getinstance request (recommended in the application onCreate)");
        }
        return instance;
    }

    private int getPlayingLastProgess() {
        return last_playing_progress;
    }

    private int getSessionStatus() {
        return session_status;
    }

    /**
     * Returns the pending title, which may differ from what the receiver is playing.
     */
    public static String getTitle() {
        return instance.next_title;
    }

    /**
     * Stores the reported state, and when no title is pending but the receiver gave an id, looks
     * up the article by that id. A found article becomes the pending player data and current id,
     * and PlayingChromecastService is started with it. ENDED stops the service; any listener is
     * then told of the status, and -1 matches no case.
     */
    private void notifyNewPlayingStatus(int playing_status, int last_playing_progress, int duration, final String youtubeId) {
        this.playing_status = playing_status;
        this.last_playing_progress = last_playing_progress;
        this.duration = duration;

        // A null title means no pending title was set, so the item is recovered from the database
        // by the id the receiver reports.
        if (next_title == null && youtubeId != null) {
            new AppArticleDao.AsyncRequest(new AppArticleDao.AsyncListener() {
                @Override
                public Object dbOperation() {
                    super.dbOperation();
                    return OurDatabase.getDatabase(context).appArticleDao().getArticleByYoutubeId(youtubeId);
                }

                @Override
                public void onExecuted(Object result) {
                    super.onExecuted(result);
                    if (result != null) {
                        AppArticle appArticle = (AppArticle) result;
                        ChromecastManager.setChromecastPlayerData(appArticle.youtubeId, appArticle.thumbnail, appArticle.title);
                        current_youtube_id = appArticle.youtubeId;

                        // These extras read the fields that setChromecastPlayerData just filled
                        // from the found article.
                        Intent intent = new Intent(context, PlayingChromecastService.class);
                        intent.putExtra("yt_id", next_youtube_id);
                        intent.putExtra("post_icon_url", next_icon_url);
                        intent.putExtra("post_title", next_title);
                        context.startService(intent);
                    }
                }
            }).execute();
        }

        // The service is stopped before the listener check so it ends even when no listener is
        // attached.
        if (playing_status == CONTENT_ENDED) stopPlayingService();
        if (listener == null) return;

        switch (playing_status) {
            case CONTENT_PLAYING:
                listener.onContentPlaying(last_playing_progress, duration);
                break;
            case CONTENT_PAUSED:
                listener.onContentPaused(last_playing_progress, duration);
                break;
            case CONTENT_ENDED:
                listener.onContentEnded();
                break;

        }
    }

    /**
     * SESSION_ENDED also forces playing_status to ENDED, so a later setListener replays the ended
     * state; here the listener hears only the session change.
     */
    private void notifyNewSessionStatus(int session_status) {
        this.session_status = session_status;
        if (session_status == SESSION_ENDED) playing_status = CONTENT_ENDED;

        if (listener == null) return;

        switch (session_status) {
            case SESSION_STARTED:
                listener.onSessionStarted();
                break;
            case SESSION_ENDED:
                listener.onSessionEnded();
                break;

        }
    }

    public static void removeListener() {
        instance.listener = null;
    }

    /**
     * Sends "BACK|n", for example "BACK|10" for a time_reference of 10.
     */
    public static void sendCastBack(int time_reference) {
        instance.sendMessage("BACK|" + Integer.toString(time_reference));
    }

    /**
     * Sends PAUSE to the receiver and the pause command to PlayingChromecastService, which
     * startService launches if it is not running.
     */
    public static void sendCastPause() {
        instance.sendMessage("PAUSE");

        Intent intent = new Intent(instance.context, PlayingChromecastService.class);
        intent.putExtra("command", "pause");
        instance.context.startService(intent);
    }

    /**
     * Sends "PLAY|id|time", for example "PLAY|abc|0", and records the id as current. The service
     * extras come from the pending data, not from youtube_id, so callers set that data first for
     * the service to show this item.
     */
    public static void sendCastPlay(String youtube_id, int time_reference) {
        instance.current_youtube_id = youtube_id;

        instance.sendMessage("PLAY|" + youtube_id + "|" + Integer.toString(time_reference));

        Intent intent = new Intent(instance.context, PlayingChromecastService.class);
        intent.putExtra("yt_id", instance.next_youtube_id);
        intent.putExtra("post_icon_url", instance.next_icon_url);
        intent.putExtra("post_title", instance.next_title);
        instance.context.startService(intent);
    }

    public static void sendCastResume() {
        instance.sendMessage("RESUME");

        Intent intent = new Intent(instance.context, PlayingChromecastService.class);
        intent.putExtra("command", "resume");
        instance.context.startService(intent);
    }

    public static void sendCastSeek(int time_reference) {
        instance.sendMessage("SEEK|" + Integer.toString(time_reference));
    }

    /**
     * Stops the service at once instead of waiting for the receiver to report ENDED.
     */
    public static void sendCastStop() {
        instance.sendMessage("STOP");
        instance.stopPlayingService();
    }

    /**
     * Without a session the message is only logged and dropped. The send result arrives later
     * through the callback, and exceptions from sendMessage are caught and logged, so callers
     * never see a failure.
     */
    private void sendMessage(String message) {
        Log.d("apps_guides", "Sending message: " + message);
        if (mCastSession != null) {
            try {
                mCastSession.sendMessage(cast_name_space, message).setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        if (!status.isSuccess()) {
                            Log.e("apps_guides", "Sending message failed");
                        }
                    }
                });
            } catch (Exception e) {
                Log.e("apps_guides", "Exception while sending message", e);
            }
        }
    }

    /**
     * Stores the pending item read by sendCastPlay, startBigPlayer and the service intents.
     */
    public static void setChromecastPlayerData(String youtube_id, String icon_url, String title) {
        instance.next_youtube_id = youtube_id;
        instance.next_icon_url = icon_url;
        instance.next_title = title;
    }

    /**
     * All three pending fields must be non-null or this throws. The item is also saved to
     * AppPreferences under the same keys as the intent extras, and a failing transition animation
     * is ignored because the activity has already been started.
     */
    public static void startBigPlayer(Activity activity) {
        if (instance.next_youtube_id == null || instance.next_title == null || instance.next_icon_url == null) {
            throw new RuntimeException("Please be sure you have requested setChromecastPlayerData method before try to start big player");
        }

        Intent intent = new Intent(activity, FullScreenPlayerActionBarActivity.class);
        intent.putExtra("yt_id", instance.next_youtube_id);
        intent.putExtra("post_icon_url", instance.next_icon_url);
        intent.putExtra("post_title", instance.next_title);

        AppPreferences preferences = AppPreferences.getInstance(activity.getApplication());
        preferences.putString("yt_id", instance.next_youtube_id);
        preferences.putString("post_icon_url", instance.next_icon_url);
        preferences.putString("post_title", instance.next_title);

        activity.startActivity(intent);
        try {
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        }catch (Exception e){}

    }

    /**
     * Builds the namespace and registers a session listener on the shared CastContext. The
     * failure, suspend and end paths mark the session ended and stop the service, while start and
     * resume reattach the message channel and store the session.
     */
    private void startCastBehaviour() {
        cast_name_space = "urn:x-cast:" + context.getPackageName();
        mCastContext = CastContext.getSharedInstance(context);

        mSessionManager = mCastContext.getSessionManager();
        mSessionManagerListener = new SessionManagerListener<Session>() {

            @Override
            public void onSessionEnded(Session session, int error) {
                notifyNewSessionStatus(SESSION_ENDED);
                stopPlayingService();
            }

            @Override
            public void onSessionEnding(Session session) {
                // Runs while the session is still closing, so the receiver can still get STOP; it
                // also stops the service.
                sendCastStop();
            }

            @Override
            public void onSessionResumeFailed(Session session, int error) {
                notifyNewSessionStatus(SESSION_ENDED);
                stopPlayingService();
            }

            @Override
            public void onSessionResumed(Session session, boolean wasSuspended) {
                mCastSession = getCastCustomChannelSession();
                notifyNewSessionStatus(SESSION_STARTED);
            }

            @Override
            public void onSessionResuming(Session session, String s) {

            }

            @Override
            public void onSessionStartFailed(Session session, int error) {
                notifyNewSessionStatus(SESSION_ENDED);
                stopPlayingService();
            }

            @Override
            public void onSessionStarted(Session session, String s) {
                mCastSession = getCastCustomChannelSession();
                notifyNewSessionStatus(SESSION_STARTED);
            }

            @Override
            public void onSessionStarting(Session session) {

            }

            @Override
            public void onSessionSuspended(Session session, int error) {
                notifyNewSessionStatus(SESSION_ENDED);
                stopPlayingService();
            }
        };

        mSessionManager.addSessionManagerListener(mSessionManagerListener);
    }

    /**
     * Stopping a service that is not running has no effect.
     */
    private void stopPlayingService() {
        Intent intent = new Intent(instance.context, PlayingChromecastService.class);
        instance.context.stopService(intent);
    }

    /**
     * CONNECTING counts as connected. mCastContext stays null when Play services were unavailable
     * or the CastContext could not be obtained, giving CAST_NULL.
     */
    public int getConnectionStatus() {
        if (mCastContext != null) {
            if (mCastContext.getCastState() == CastState.CONNECTED || mCastContext.getCastState() == CastState.CONNECTING) {
                return CAST_CONNECTED;
            } else {
                return CAST_DISCONNECTED;
            }
        } else {
            return CAST_NULL;
        }
    }

    public String getCurrentYoutubeId() {
        return current_youtube_id;
    }

    public int getPlayingDuration() {
        return duration;
    }

    public int getPlayingStatus() {
        return playing_status;
    }

    public void requestCurrentPlayingStatus() {
        instance.sendMessage("CURRENTPLAYINGSTATUS");
    }

    /**
     * Replays the stored state to the new listener at once, then asks the receiver for its current
     * state, whose reply is handled by CustomCommunicationChannel.
     */
    public void setListener(ChromecastManagerListener listener) {
        this.listener = listener;

        notifyNewPlayingStatus(getPlayingStatus(), getPlayingLastProgess(), getPlayingDuration(), null);
        requestCurrentPlayingStatus();
    }

    /**
     * Removes the message callback and session listener, drops the session and listener, and
     * clears the singleton; getInstance() then throws until getInstance(Application) runs again.
     */
    public void terminate() {
        try {
            CastSession castSession = mSessionManager == null ? null : mSessionManager.getCurrentCastSession();
            if (castSession != null) castSession.removeMessageReceivedCallbacks(cast_name_space);
        } catch (IOException castexception) {
            Log.e("apps_guides", "Exception while removing channel", castexception);
        }

        if (mSessionManager != null) mSessionManager.removeSessionManagerListener(mSessionManagerListener);
        mCastSession = null;
        listener = null;

        instance = null;
    }

    /**
     * Creates the singleton only on the first call; later calls return it and ignore app. Cast
     * setup runs only when Play services report SUCCESS, and any exception from it is logged and
     * sets chromecast_available to false while keeping the instance.
     */
    public static ChromecastManager getInstance(Application app) {
        if (instance == null) {
            instance = new ChromecastManager(app);
            int isAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app);
            chromecast_available = isAvailable == ConnectionResult.SUCCESS;

            if (chromecast_available) {
                try {
                    instance.startCastBehaviour();
                } catch (Exception e) {
                    Log.d("apps_guides", e.toString());
                    chromecast_available = false;
                }
            }
        }
        return instance;
    }
}
