/*
 * doInBackground calls fetch again only after a plain connection error. Every other code,
 * including no space and unknown host, ends the loop at once. onPostExecute sends
 * DOWNLOADEDFILE_SUCCESS to onSuccessDownload and every other code to onFailDownload.
 */
package com.evdaria.chromecastapps;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * DownloadFile's worker: fetches download.source to download.destination off the main thread and
 * reports to download.listener on it. A connection error is retried once; the body goes to a
 * temporary file that replaces destination only when complete. The result is one of DownloadFile's
 * DOWNLOADEDFILE_* / UNKNOWN_HOST_EXCEPTION codes.
 */
class DownloadFileTask extends AsyncTask<Void, Void, Integer> {
    private static final int ATTEMPTS = 2;

    private final DownloadFile download;

    DownloadFileTask(DownloadFile download) {
        this.download = download;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        int result = DownloadFile.DOWNLOADEDFILE_ERROR_CONNECTION;
        for (int attempt = 1; attempt <= ATTEMPTS; attempt++) {
            result = fetch();
            // Example: the first fetch gets HTTP 500, which is a connection error, so a second
            // fetch runs. If that one succeeds, SUCCESS is returned. If it also gets 500, the loop
            // ends and the 2ATTEMPTS code is returned.
            if (result != DownloadFile.DOWNLOADEDFILE_ERROR_CONNECTION) {
                return result;
            }
        }
        return DownloadFile.DOWNLOADEDFILE_ERROR_CONNECTION_2ATTEMPTS;
    }

    private int fetch() {
        File destination = new File(download.destination);
        // getParentFile is null for a bare file name, so destination must include a directory.
        destination.getParentFile().mkdirs();
        File tmp = new File(destination.getParentFile(), destination.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(download.source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 counts as a connection error, so doInBackground retries it
            // once.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return DownloadFile.DOWNLOADEDFILE_ERROR_CONNECTION;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream. Its result is 0 only for an empty
                // buffer, so the > 0 test stops only at the end.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // A write that fails for lack of room is not worth a second attempt.
                if (destination.getParentFile().getUsableSpace() < 8192) {
                    return DownloadFile.DOWNLOADEDFILE_ERROR_NOSPACE;
                }
                // Rethrown to the outer IOException catch, which logs it and returns a connection
                // error, so the download is retried.
                throw e;
            }
            // A failed rename is reported as no space.
            return tmp.renameTo(destination) ? DownloadFile.DOWNLOADEDFILE_SUCCESS : DownloadFile.DOWNLOADEDFILE_ERROR_NOSPACE;
        } catch (UnknownHostException e) {
            return DownloadFile.UNKNOWN_HOST_EXCEPTION;
        } catch (IOException e) {
            Log.e("apps_guides", "Download error: " + e);
            return DownloadFile.DOWNLOADEDFILE_ERROR_CONNECTION;
        } finally {
            // Runs after a successful rename as well. By then tmp no longer exists, so this
            // removes only what a failed transfer left behind.
            tmp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the main thread. result is an Integer, and == against the int constant unboxes
        // it.
        if (result == DownloadFile.DOWNLOADEDFILE_SUCCESS) {
            download.listener.onSuccessDownload();
        } else {
            Log.d("apps_guides", "Download failed with code " + result);
            download.listener.onFailDownload();
        }
    }
}
