/*
 * Tests whether the internet is actually reachable, not only whether a network is active. When a
 * network is active it fetches a URL that should answer 204 with an empty body, and reports the
 * result through the listener on the main thread. startCheckTimer repeats the check every 10
 * seconds, starting at once, and each tick builds a new CheckInternet with the same context and
 * listener.
 */
package com.evdaria.chromecastapps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

class CheckInternet {

    private Context context;
    private CheckInternetListener listener;
    private Timer timer;
    private TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            Log.v("checkinternet","timer task");
            // Each tick starts a new task, because an AsyncTask instance can run only once.
            CheckInternet check_internet = new CheckInternet(context, listener);
            check_internet.execute();
        }

    };

    CheckInternet(Context context, CheckInternetListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute() {
        new AyncCheck().execute();
    }

    public void startCheckTimer() {
        // The guard keeps repeated calls from scheduling twice; scheduling the same TimerTask a
        // second time would throw IllegalStateException.
        if (timer == null) {
            timer = new Timer();
            // No initial delay and a 10000 ms period. At a fixed rate, runs that fall behind are
            // made up in quick succession.
            timer.scheduleAtFixedRate(timerTask, 0, 10000);
        }
    }

    private class AyncCheck extends AsyncTask<String, String, Boolean> {

        ConnectivityManager connectivityManager;
        NetworkInfo activeNetworkInfo;

        AyncCheck() {
            // The network state is read on the thread that creates the task, when it is created,
            // not when the background work runs.
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(String... args) {

            Boolean internetAccessible = false;

            // With no active network the result is false and no request is made.
            if (activeNetworkInfo != null) {
                HttpURLConnection urlc = null;
                try {
                    urlc = (HttpURLConnection)
                            (new URL("http://clients3.google.com/generate_204").openConnection());
                    urlc.setRequestProperty("User-Agent", "Android");
                    urlc.setRequestProperty("Connection", "close");
                    // Connecting and reading are each limited to 1.5 s.
                    urlc.setConnectTimeout(1500);
                    urlc.setReadTimeout(1500);
                    urlc.connect();
                    // Any other status, or a 204 whose length is nonzero or unknown (-1), counts
                    // as no internet.
                    internetAccessible = urlc.getResponseCode() == 204 &&
                                       urlc.getContentLength() == 0;
                } catch (Exception e) {
                    // Timeouts and I/O errors land here and leave the result false.
                    Log.e("InternetValidation", "Error checking internet connection", e);
                } finally {
                    if (urlc != null) {
                        urlc.disconnect();
                    }
                }
            }
            return internetAccessible;
        }

        @Override
        protected void onPostExecute(Boolean arg) {
            // The try block also swallows a NullPointerException when no listener was given.
            try {
                if (arg) {
                    listener.onInternetFound();
                } else {
                    listener.onInternetNotFound();
                }
            } catch (Exception err) {
                // listener errors are ignored
            }
        }

    }

}
