package com.evdaria.chromecastapps;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppPreferences;

/**
 * The background check for a new post, queued once per NEW_POST push (MyFirebaseMessagingService,
 * unique work "NewPostCheckTag") and every 6 hours (onboarding.OnBoardingActivity, "TaskTag").
 * It reads the newest item of the notifications feed and, when that was published after the last
 * post notified (last_item_publishedAt), shows a notification that opens the app.
 */
public class MyWorker extends Worker {
    private static final String TAG = "WM-MyWorker";
    private static final String CHANNEL_ID = "new_posts";

    public MyWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    public static String getWorkerName(Application application) {
        return MyWorker.class.getName();
    }

    @NonNull
    @Override
    public Result doWork() {
        UILApplication application = (UILApplication) getApplicationContext();
        Document doc;
        try {
            doc = Jsoup.connect(application.getString(R.string.main_notifications_feed)).get();
        } catch (IOException e) {
            // The constraint asks for a network, so a failure here is the server's: try again later.
            Log.w(TAG, "Server error occurred while checking for new articles", e);
            return Result.retry();
        }
        // Only a feed (<channel>) is read; the first item is the newest post.
        Element post = doc.selectFirst("channel > item");
        if (post == null) {
            return Result.success();
        }
        AppPreferences prefs = AppPreferences.getInstance(application, AppPreferences.DEFAULT);
        String publishedAt = toPublishedAt(post.select("pubDate").text());
        // Dates in the form 2001-01-01T00:00:41 sort as text.
        if (publishedAt.compareTo(prefs.getString("last_item_publishedAt", "2001-01-01T00:00:41")) <= 0) {
            return Result.success();
        }
        UILApplication.logEvent("Notifications", "Show");
        prefs.putString("last_item_publishedAt", publishedAt);
        // The feed names no app, so the post's title is the message under "see more".
        String title = application.getString(R.string.see_more);
        String message = post.select("title").text();
        Bitmap bitmap = BitmapFactory.decodeResource(application.getResources(), R.drawable.ic_family_webp);
        Bitmap image = loadImage(post.select("enclosure").attr("url"), bitmap);
        showNotification(application, title, message, image, image);
        return Result.success();
    }

    /** RFC 822 pubDate ("Fri, 08 Mar 2024 10:00:00 +0000") as 2024-03-08T10:00:00 (UTC). */
    private static String toPublishedAt(String pubDate) {
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        out.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return out.format(new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US).parse(pubDate));
        } catch (ParseException e) {
            Log.w(TAG, "Unreadable pubDate " + pubDate);
            return "";
        }
    }

    private static Bitmap loadImage(String url, Bitmap fallback) {
        if (url.isEmpty()) {
            return fallback;
        }
        try (InputStream in = new URL(url).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap != null ? bitmap : fallback;
        } catch (IOException e) {
            Log.e(TAG, "Error loading the post image", e);
            return fallback;
        }
    }

    /** The new-post notification: it opens the app; a new one replaces the previous one. */
    public static void showNotification(UILApplication application, String title, String message, Bitmap largeIcon, Bitmap picture) {
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    application.getString(R.string.new_posts_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(application, CHANNEL_ID)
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
