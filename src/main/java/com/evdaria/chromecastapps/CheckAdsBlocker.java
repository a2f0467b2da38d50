/*
 * Detects a DNS-level ad blocker by resolving an ad-serving host on a background thread and
 * checking whether it maps to a loopback or all-zero address. The verdict reaches the listener on
 * the main thread.
 */
package com.evdaria.chromecastapps;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

class CheckAdsBlocker {

    private checkAdsBlockerListener listener;

    /**
     * The listener is stored before the task starts, because onPostExecute reads it.
     */
    public void execute(checkAdsBlockerListener fromListener) {
        this.listener = fromListener;
        new Check().execute("a.admob.com");
    }

    private class Check extends AsyncTask<String, String, Boolean> {

        @Override
        protected Boolean doInBackground(String... args) {

            String ip_addr;
            Boolean return_b = false;
            InetAddress ip;

            try {
                ip = InetAddress.getByName(args[0]);
                ip_addr = ip.getHostAddress();
                if ("127.0.0.1".equals(ip_addr) || "0.0.0.0".equals(ip_addr)) {
                    return_b = true;
                }
            } catch (UnknownHostException err) {
                // A name that cannot be resolved, for example while offline, counts as no blocker.
                return_b = false;
            }

            return return_b;
        }

        @Override
        protected void onPostExecute(Boolean arg) {
            if (arg) {
                listener.onAdBlockerFound();
            } else {
                listener.onAdBlockerNotFound();
            }
        }
    }
}
