/*
 * Runs as a started service that fetches a feed URL taken from resources and parses it with Jsoup.
 * When the first article has not been checked yet, and notifications are on both in preferences
 * and in the app flag, it sends an analytics event and posts a notification for that article. The
 * notification images are downloaded on a thread pool. The article is then marked as checked and
 * saved, so later runs skip it.
 */
package com.evdaria.chromecastapps;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import androidx.core.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class TestService extends Service {
    public TestService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        throw new UnsupportedOperationException("Not yet implemented");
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
        Log.d("TestService", "Service Running");
        // Every start command launches a new loader; with the hourly alarm set elsewhere, a fetch
        // runs on each alarm.
        new BlogPostsLoader().execute(this.getString(R.string.main_notifications_feed));
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;

    }

    private static void generateNotification(Context context, String message, String title, String img_url, String featured_icon) {
        int icon = R.drawable.app_icon;
        long when = System.currentTimeMillis();
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);

        // A tap opens ScreenSplash. The flags reuse an instance already at the top and clear any
        // activities above it.
        Intent notificationIntent = new Intent(context, ScreenSplash.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The notification body and its action button share this one PendingIntent.
        PendingIntent testintent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

        // Both images are downloaded synchronously on the calling thread, a background thread.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, MyWorker.newPostsChannel(context))
                .setSmallIcon(icon)
                .setLargeIcon(getBitmapFromURL(context, featured_icon, R.drawable.family))
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(testintent)
                .addAction(R.drawable.ic_open_in_new_white_48dp, context.getString(R.string.drawer_open) + " "
                        + context.getString(R.string.app_name), testintent)
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .bigPicture(getBitmapFromURL(context, img_url,
                                R.drawable.family))
                        .setBigContentTitle(title)
                        .setSummaryText(message))
                .setAutoCancel(true);

        Notification notification = notificationBuilder.build();

        // Auto-cancel is also set on the builder; either way a tap dismisses the notification.
        notification.flags |=
                NotificationCompat.FLAG_AUTO_CANCEL;
        notification.defaults |= Notification.DEFAULT_VIBRATE;
        notification.defaults |= Notification.DEFAULT_SOUND;
        // A fixed id means each new notification replaces the previous one instead of stacking.
        notificationManager.notify(
                UILApplication.NOTIFICATION_ID, notification
        );
    }

    /**
     * Returns the decoded image at src, or the default drawable when src is empty or the download
     * throws IOException. BitmapFactory.decodeStream returns null for data it cannot decode, and a
     * null src throws NullPointerException.
     */
    public static Bitmap getBitmapFromURL(Context context, String src, int default_img_id) {
        // Allows network access on the current thread. The relaxed policy stays in force after this
        // returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        Bitmap bitmap;
        if (!src.equals("")) {
            try {
                URL url = new URL(src);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Connecting and reading each get up to 10 seconds.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                bitmap = BitmapFactory.decodeStream(input);
            } catch (IOException e) {
                // Log exception
                e.printStackTrace();
                bitmap = BitmapFactory.decodeResource(context.getResources(), default_img_id);
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), default_img_id);
        }
        return bitmap;
    }


    /**
     * Fields set in doInBackground are read in onPostExecute; AsyncTask makes those writes visible
     * on the main thread.
     */
    public class BlogPostsLoader extends AsyncTask<Object, Integer, String> {

        Document doc = null;
        boolean dataFetched;
        List<AppArticle> articles;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object... args) {

            try {
                if (args[0] != null) {
                    String url = (String) args[0];
                    doc = Jsoup.connect(url).get();
                    // Only a document whose text contains a channel tag is treated as a feed;
                    // anything else leaves dataFetched false and nothing is shown.
                    if (doc.toString().contains("<channel>")) {
                       articles = UILApplication.updateAppArticles(doc, false);
                      dataFetched = true;
                    }
                }
            } catch (Exception err) {
                Log.e("PostsFragment", err.toString());
                // A network or parse failure also leaves dataFetched false.
                dataFetched = false;
            }
            return null;
        }

        protected void onPostExecute(String arg) {
            super.onPostExecute(arg);
            if (dataFetched) {
                try {
                    // The first article is the one checked. An empty list throws here, and the
                    // outer catch logs it.
                    AppArticle lastArticle = articles.get(0);
                    if(!lastArticle.checked){
                        // The preference defaults to true when it was never set. The app flag must
                        // equal the string "true".
                        if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                                .getBoolean("notifications", true) && UILApplication.ENABLE_PUSH_NOTIFICATIONS.equals("true")){
                            Tracker t = ((UILApplication) getApplication()).getTracker(UILApplication.TrackerName.APP_TRACKER);
                            t.send(new HitBuilders.EventBuilder()
                                    .setCategory("Notifications")
                                    .setAction("Show")
                                    .setLabel(lastArticle.title)
                                    .build());
                            // The message falls back to see_more when the title is empty. The
                            // thumbnail serves as both the large icon and the big picture, which
                            // are downloaded off the main thread.
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        generateNotification(getApplicationContext(),
                                                !lastArticle.title.equals("") ? lastArticle.title : getString(R.string.see_more),
                                                lastArticle.appTitle,
                                                lastArticle.thumbnail,
                                                lastArticle.thumbnail);
                                    } catch (Exception err) {
                                        Log.e("PostsLoader", err.toString());
                                    }
                                }
                            });
                        }
                        // The article is marked checked even when no notification was shown, so
                        // turning notifications on later will not bring it back.
                        lastArticle.checked=true;
                        try{
                            // If save throws, saveJAN16DatabaseFormat is tried; an exception from
                            // that reaches the outer catch and is logged.
                            lastArticle.save();
                        }catch(Exception err){
                            lastArticle.saveJAN16DatabaseFormat();
                        }
                    }
                } catch (Exception err) {
                    Log.e("PostsLoader", err.toString());
                }
            }
        }
    }
}
