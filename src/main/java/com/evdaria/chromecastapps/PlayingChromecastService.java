/*
 * Keeps a foreground notification for the item being cast, and its buttons send intents back to
 * this same service. onStartCommand sorts each intent by what it carries. An intent with an action
 * either forwards a cast command to ChromecastManager or toggles folded and redraws. An intent
 * without an action but with no "command" extra starts a new item. A "command" of resume or pause
 * only redraws the play state. The item fields, folded and is_playing are shared between these
 * calls and reused on every redraw, so a fold or unfold before any item was started draws with
 * null fields.
 */
package com.evdaria.chromecastapps;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import unnamed.AppPreferences;

public class PlayingChromecastService extends Service {
    /**
     * Every redraw passes this same id to startForeground, so the posted notification is replaced
     * rather than a second one added.
     */
    public static final int NOTIFICATION_ID = 8888;
    /**
     * These strings serve both as actions on the notification button intents and as values of the
     * "command" extra, where only RESUME and PAUSE are handled.
     */
    public static final String RESUME = "resume";
    public static final String PAUSE = "pause";
    public static final String STOP = "stop";
    public static final String BACK30 = "back30";
    public static final String FOLD = "fold";
    public static final String UNFOLD = "unfold";
    IBinder mBinder;
    /**
     * Chooses which layout fills the big content view; FOLD sets it and UNFOLD clears it, each
     * followed by a redraw.
     */
    private boolean folded = false;
    /**
     * Holds the play state of the last redraw, so a fold or unfold keeps showing the same resume
     * or pause button.
     */
    private boolean is_playing = false;
    /**
     * Set only by a start intent that has neither an action nor a "command" extra; each later
     * redraw reads them and copies them into the opener intent and AppPreferences.
     */
    private String yt_id, post_icon_url, post_title;

    /**
     * Builds the notification and posts it through startForeground. The is_playing parameter
     * shadows the field of the same name, and the field is set from it below. The current item is
     * also written to AppPreferences on every rebuild.
     */
    private void playingNotification(String chromecast, String content_title, String icon_url, Boolean is_playing) {

        // Tapping the notification body opens the full-screen player for the current item.
        Intent intent = new Intent(this, FullScreenPlayerActionBarActivity.class);

        intent.putExtra("yt_id", yt_id);
        intent.putExtra("post_icon_url", post_icon_url);
        intent.putExtra("post_title", post_title);

        // Writing the item here means the stored copy always matches the item in the last
        // notification drawn.
        AppPreferences asyncPreferences = AppPreferences.getInstance(getApplication());
        asyncPreferences.putString("yt_id", yt_id);
        asyncPreferences.putString("post_icon_url", post_icon_url);
        asyncPreferences.putString("post_title", post_title);

        // CLEAR_TOP with SINGLE_TOP reuses a player activity already on top instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // body tap always carries the item of the latest redraw.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String CHANNEL_ID = getPackageName() + "_notif_play_our_channel";
        Intent pauseIntent = new Intent(this, PlayingChromecastService.class);
        pauseIntent.setAction(PAUSE);
        // All six service PendingIntents use request code 0, yet each stays distinct because
        // Intent matching compares the action.
        PendingIntent PPauseIntent = PendingIntent.getService(this, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent stopIntent = new Intent(this, PlayingChromecastService.class);
        stopIntent.setAction(STOP);
        PendingIntent PStopIntent = PendingIntent.getService(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent resumeIntent = new Intent(this, PlayingChromecastService.class);
        resumeIntent.setAction(RESUME);
        PendingIntent PResumeIntent = PendingIntent.getService(this, 0, resumeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent backIntent = new Intent(this, PlayingChromecastService.class);
        backIntent.setAction(BACK30);
        PendingIntent PBackIntent = PendingIntent.getService(this, 0, backIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent foldIntent = new Intent(this, PlayingChromecastService.class);
        foldIntent.setAction(FOLD);
        PendingIntent PFoldIntent = PendingIntent.getService(this, 0, foldIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent unfoldIntent = new Intent(this, PlayingChromecastService.class);
        unfoldIntent.setAction(UNFOLD);
        PendingIntent PUnfoldIntent = PendingIntent.getService(this, 0, unfoldIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Notification channels exist only from API 26. Creating the channel again on each redraw
        // is allowed, but an existing channel keeps its importance, so the importance set here
        // takes effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, getString(R.string.notfications_channel_name), importance);
            mChannel.setDescription(getString(R.string.playing_notification_channel_description));
            mChannel.enableLights(false);
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.createNotificationChannel(mChannel);
        }
        RemoteViews rvExpanded = new RemoteViews(getPackageName(), R.layout.playing_notification_expanded);
        Bitmap bm = Util.getBitmapFromURL(this, icon_url, R.drawable.ic_family_webp);
        rvExpanded.setImageViewBitmap(R.id.expanded_playing_thumb, bm);
        rvExpanded.setTextViewText(R.id.expanded_playing_content_title, content_title);
        rvExpanded.setTextViewText(R.id.expanded_playing_content_text, chromecast);
        rvExpanded.setOnClickPendingIntent(R.id.expanded_notification_playing_resume, PResumeIntent);
        rvExpanded.setOnClickPendingIntent(R.id.expanded_notification_playing_pause, PPauseIntent);
        rvExpanded.setOnClickPendingIntent(R.id.expanded_notification_playing_stop, PStopIntent);
        rvExpanded.setOnClickPendingIntent(R.id.expanded_notification_playing_back30, PBackIntent);
        // The expanded layout's fold button sends FOLD, and the collapsed layout's sends UNFOLD.
        // While folded, the big view shows the collapsed layout, so its button offers the way
        // back.
        rvExpanded.setOnClickPendingIntent(R.id.expanded_foldunfold, PFoldIntent);
        // Exactly one of resume and pause is visible: playing shows pause, stopped shows resume.
        // The field is also updated here for later fold redraws.
        if (is_playing) {
            this.is_playing = true;
            rvExpanded.setViewVisibility(R.id.expanded_notification_playing_resume, View.GONE);
            rvExpanded.setViewVisibility(R.id.expanded_notification_playing_pause, View.VISIBLE);
        } else {
            this.is_playing = false;
            rvExpanded.setViewVisibility(R.id.expanded_notification_playing_resume, View.VISIBLE);
            rvExpanded.setViewVisibility(R.id.expanded_notification_playing_pause, View.GONE);
        }
        // The collapsed layout has no stop button; stop is reachable only from the expanded
        // layout.
        RemoteViews rvCollapsed = new RemoteViews(getPackageName(), R.layout.playing_notification_collapsed);
        rvCollapsed.setImageViewBitmap(R.id.collapsed_playing_thumb, Util.getBitmapFromURL(this, icon_url, R.drawable.ic_family_webp));
        rvCollapsed.setTextViewText(R.id.collapsed_playing_content_title, content_title);
        rvCollapsed.setTextViewText(R.id.collapsed_playing_content_text, chromecast);
        rvCollapsed.setOnClickPendingIntent(R.id.collapsed_notification_playing_resume, PResumeIntent);
        rvCollapsed.setOnClickPendingIntent(R.id.collapsed_notification_playing_pause, PPauseIntent);
        rvCollapsed.setOnClickPendingIntent(R.id.collapsed_notification_playing_back30, PBackIntent);
        rvCollapsed.setOnClickPendingIntent(R.id.collapsed_foldunfold, PUnfoldIntent);
        if (is_playing) {
            rvCollapsed.setViewVisibility(R.id.collapsed_notification_playing_resume, View.GONE);
            rvCollapsed.setViewVisibility(R.id.collapsed_notification_playing_pause, View.VISIBLE);
        } else {
            rvCollapsed.setViewVisibility(R.id.collapsed_notification_playing_resume, View.VISIBLE);
            rvCollapsed.setViewVisibility(R.id.collapsed_notification_playing_pause, View.GONE);
        }
        // The collapsed layout is always the normal-size view; only the big view depends on
        // folded.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notifications_png)
                .setContentTitle(content_title).setContentText(chromecast)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true).setCustomContentView(rvCollapsed);

        if (folded) {
            notification.setCustomBigContentView(rvCollapsed);
        } else {
            notification.setCustomBigContentView(rvExpanded);
        }

        Notification notif = notification.build();
        // Marks the built notification as belonging to a running foreground service.
        notif.flags |= Notification.FLAG_FOREGROUND_SERVICE;

        // Called on every redraw; it posts the notification under the same id and keeps the
        // service in the foreground.
        startForeground(NOTIFICATION_ID, notif);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is what the system delivers when it restarts the service, as the
        // base-class return value below allows.
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    // The transport actions only forward a command to the cast session. The
                    // notification's button state changes only when a later "command" intent
                    // arrives.
                    case RESUME:
                        ChromecastManager.sendCastResume();
                        break;
                    case PAUSE:
                        ChromecastManager.sendCastPause();
                        break;
                    case STOP:
                        ChromecastManager.sendCastStop();
                        break;
                    // Fold and unfold redraw from the stored item fields and the last is_playing
                    // value.
                    case FOLD:
                        folded = true;
                        playingNotification(getString(R.string.playing_chromecast), post_title, post_icon_url, is_playing);
                        break;
                    case UNFOLD:
                        folded = false;
                        playingNotification(getString(R.string.playing_chromecast), post_title, post_icon_url, is_playing);
                        break;
                    case BACK30:
                        // Passes 30 to ChromecastManager.sendCastBack.
                        ChromecastManager.sendCastBack(30);
                        break;
                }
            } else {
                // With no action, the intent comes from app code and carries its data in extras.
                Bundle extras = intent.getExtras();
                String command = extras.getString("command");

                // No "command" means a new item: its fields are stored first, and the notification
                // is drawn as playing.
                if (command == null) {
                    yt_id = extras.getString("yt_id");
                    post_icon_url = extras.getString("post_icon_url");
                    post_title = extras.getString("post_title");
                    playingNotification(getString(R.string.playing_chromecast), post_title, post_icon_url, true);
                } else {
                    // Only RESUME and PAUSE redraw; any other command value leaves the
                    // notification as it is.
                    if (command.equals(RESUME)) {
                        playingNotification(getString(R.string.playing_chromecast), post_title, post_icon_url, true);
                    } else if (command.equals(PAUSE)) {
                        playingNotification(getString(R.string.playing_chromecast), post_title, post_icon_url, false);
                    }
                }
            }
        } else {
            // After a restart the item fields are empty, so nothing is drawn here and the current
            // playing status is requested from ChromecastManager instead.
            ChromecastManager.getInstance(getApplication()).requestCurrentPlayingStatus();
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
