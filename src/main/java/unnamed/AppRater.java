/*
 * Decides when to ask for a store rating and records the answer. checkAndShow reads the saved
 * launch count, first-launch time and dontshowagain flag from the "apprater" store and combines
 * them with the event count kept in memory. showRateDialog offers three answers: rate and no
 * thanks stop the prompts for good, while later resets the event count. reportPlayback adds to
 * that count for each playback that finished without error.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.evdaria.chromecastapps.R;

/**
 * Asks for a store rating once the app has been used enough: launches and the first-launch date
 * are counted by ScreenPosts in the "apprater" store, events (e.g. a started mirroring) here.
 */
public final class AppRater {
    /**
     * All three thresholds must hold at once: at least 3 counted launches, at least 1 event in
     * this process, and 2 days since the first launch.
     */
    public static final int LAUNCHES_UNTIL_PROMPT = 3;
    public static final long DAYS_UNTIL_PROMPT = 2;
    public static final int EVENTS_UNTIL_PROMPT = 1;

    /**
     * Static and never saved, so a new process starts again at 0 and the event must happen in the
     * same run as the check.
     */
    public static int eventCount;

    public static void checkAndShow(Activity activity) {
        AppPreferences prefs = AppPreferences.getInstance(activity.getApplication(), "apprater");
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        long launches = prefs.getLong("launch_count");
        // A first-launch date that was never written reads as 0, and then the time condition holds
        // at once.
        long firstLaunch = prefs.getLong("date_firstlaunch");
        // The day threshold is computed as a long, 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, so a
        // first launch at T needs the clock at T + 172,800,000 or later.
        if (launches >= LAUNCHES_UNTIL_PROMPT && eventCount >= EVENTS_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000) {
            showRateDialog(activity, prefs);
        }
    }

    public static void showRateDialog(final Activity activity, final AppPreferences prefs) {
        // A null store is looked up again, so the dialog can be opened directly without going
        // through checkAndShow.
        final AppPreferences store = prefs != null ? prefs : AppPreferences.getInstance(activity.getApplication(), "apprater");
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.rate_title).replace("%app_name%", activity.getString(R.string.app_name)))
                .setMessage(activity.getString(R.string.rate_message).replace("%app_name%", activity.getString(R.string.app_name)))
                .setPositiveButton(R.string.rate_us_5_stars, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the store is opened, so prompts stop even if that
                        // launch fails.
                        store.putBoolean("dontshowagain", true);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // If no app handles the store scheme, the web store page is opened
                        // instead.
                        try {
                            activity.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Later keeps the launch count and date, so the prompt comes back after
                        // the next counted event.
                        eventCount = 0;
                    }
                })
                .setNegativeButton(R.string.rate_no_thanks, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        store.putBoolean("dontshowagain", true);
                    }
                })
                .show();
    }

    /** Set by the full-screen player on any playback error; such a session is not counted. */
    public static boolean playbackError;

    /** A finished playback without error counts as one event toward the rating prompt. */
    public static void reportPlayback(float playedSeconds, boolean finished) {
        if (finished && !playbackError) {
            eventCount++;
            android.util.Log.d("apps_guides", "Ratr: playback finished after " + playedSeconds + " s, events=" + eventCount);
        }
        // Cleared after every report, so one error keeps only that one session from counting.
        playbackError = false;
    }
}
