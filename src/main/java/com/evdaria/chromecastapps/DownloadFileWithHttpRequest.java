package com.evdaria.chromecastapps;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads source to destination with a plain HTTP(S) GET on a worker thread. The body is written
 * to a temporary file beside destination and renamed onto it only when complete, so a failed
 * transfer never leaves a partial file at destination. The listener gets exactly one result, on
 * the main thread.
 */
public class DownloadFileWithHttpRequest {

    public interface DownloadFileListener {

        public void onSuccessDownload();

        public void onFailDownload();
    }

    protected String source, destination;
    protected boolean delete_before_start_download;
    protected DownloadFileListener listener;

    public DownloadFileWithHttpRequest(String url_to_download, String destination_path, boolean deleteAll, DownloadFileListener listener) {
        this.source = url_to_download;
        this.destination = destination_path;
        this.delete_before_start_download = deleteAll;
        this.listener = listener;
    }

    public void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onSuccessDownload();
                        } else {
                            listener.onFailDownload();
                        }
                    }
                });
            }
        }, "DownloadFileWithHttpRequest").start();
    }

    private boolean download() {
        File destinationFile = new File(destination);
        File folder = destinationFile.getParentFile();
        folder.mkdirs();
        // Same clean-up as the DownloadManager step: old copies (and -journal/-wal files) go first.
        if (delete_before_start_download) {
            DownloadFileWithDownloadManager.deleteFilesStartedBy(destinationFile.getName(), folder);
        }
        File tmp = new File(folder, destinationFile.getName() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e("apps_guides", "HTTP " + code + " downloading " + source);
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return tmp.renameTo(destinationFile);
        } catch (IOException e) {
            Log.e("apps_guides", "Error downloading " + source + ": " + e);
            return false;
        } finally {
            tmp.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
