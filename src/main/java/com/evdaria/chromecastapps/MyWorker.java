package com.evdaria.chromecastapps;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

import unnamed.ArticlesCallback;
import unnamed.MixedCallbackHandler;
import unnamed.WpPostUrl;

/**
 * The background check for a new post, queued once per NEW_POST push (MyFirebaseMessagingService,
 * unique work "NewPostCheckTag") and every 6 hours (onboarding.OnBoardingActivity, "TaskTag").
 * It asks the WordPress REST list for the newest post and hands the answer to MixedCallbackHandler
 * kind 4, which notifies a post newer than the last one notified. Loaded posts end the work; a server
 * error retries it.
 */
public class MyWorker extends ListenableWorker {
    private static final String CHANNEL_ID = "new_posts";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static String getWorkerName(Application application) {
        return MyWorker.class.getName();
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        UILApplication application = (UILApplication) getApplicationContext();
        MixedCallbackHandler handler = new MixedCallbackHandler(4, application);
        return CallbackToFutureAdapter.getFuture(result -> {
            new WpPostUrl(application, application.getString(R.string.cdn_domain)).loadPosts(1, new ArticlesCallback() {
                @Override
                public void onArticlesLoaded(ArrayList posts) {
                    handler.onArticlesLoaded(posts);
                    result.set(Result.success());
                }

                @Override
                public void onServerError() {
                    handler.onServerError();
                    result.set(Result.retry());
                }
            });
            return "newest post";
        });
    }

    /** The channel of the new-post notifications (this check's and TestService's feed check's), made if missing. */
    static String newPostsChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, context.getString(R.string.new_posts_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        return CHANNEL_ID;
    }

    /** The new-post notification: it opens the app; a new one replaces the previous one. */
    public static void showNotification(UILApplication application, String title, String message, Bitmap largeIcon, Bitmap picture) {
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, newPostsChannel(application))
                .setSmallIcon(R.drawable.app_icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(picture)
                        .setBigContentTitle(title)
                        .setSummaryText(message))
                .setAutoCancel(true);
        notificationManager.notify(UILApplication.NOTIFICATION_ID, builder.build());
    }

    /** The same notification with the post's featured image and the app's icon loaded apart. */
    public static void showFeaturedNotification(UILApplication application, String title, String message, Bitmap picture, Bitmap icon) {
        showNotification(application, title, message, icon, picture);
    }
}
