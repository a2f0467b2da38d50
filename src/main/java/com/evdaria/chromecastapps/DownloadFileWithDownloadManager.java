/*
 * Downloads one URL to a destination file through the system DownloadManager. startDownload
 * removes older files sharing the destination name, requests the file into the app's external
 * Downloads folder, saves the request id in preferences and polls its status every 5 s. Meanwhile,
 * a completion receiver registered in the constructor moves the finished file to the destination.
 * A download already completed under the saved id is reused instead of being enqueued again.
 * Results reach the DownloadFileListener at most once through launchListener, and destroy
 * unregisters the receiver and removes the current download.
 */
package com.evdaria.chromecastapps;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.channels.FileChannel;

import unnamed.AppPreferences;

public class DownloadFileWithDownloadManager {

    /**
     * STATUS_UNKNOWN is returned when no download row can be read. The other codes are passed as
     * the error argument of onFailDownload, next to DownloadManager status and reason values.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int DOWNLOADEDFILE_SUCCESS = 0;
    public static final int DOWNLOADEDFILE_ERROR_NOSPACE = 1;
    public static final int DOWNLOADEDFILE_ERROR_CONNECTION = 2;
    public static final int DOWNLOADEDFILE_ERROR_CONNECTION_2ATTEMPTS = 3;
    public static final int UNKNOWN_EXCEPTION = 4;
    public static final int ERROR_MOVING_FILE = 100;
    public static final int ERROR_EXTERNAL_DIR_UNMOUNTED = 101;

    public static final int UNKNOWN_HOST_EXCEPTION = 4;

    public interface DownloadFileListener {

        public void onSuccessDownload();

        public void onFailDownload(int status_download, int error);
    }

    /**
     * The name is used as a regular-expression prefix, so for data.zip a file such as data.zip.tmp
     * also matches. A null listing deletes nothing, and failed deletions are only printed.
     */
    public static void deleteFilesStartedBy(final String filename_to_delete, File folder) {
        File[] files = folder.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.matches(filename_to_delete + ".*");
            }
        });

        if (files == null) {
            return;
        }
        // Delete each matching file
        for (File f : files) {
            if (!f.delete()) {
                System.err.println("Can't remove " + f.getAbsolutePath());
            }
        }
    }

    /**
     * Reads COLUMN_STATUS of the row with this id. A query error or a missing row, for example
     * after remove, gives STATUS_UNKNOWN, and the cursor is closed on both paths.
     */
    private int getDownloadResult(Long downloadID) {

        DownloadManager myDownloadManager = (DownloadManager) application_context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
        myDownloadQuery.setFilterById(downloadID);

        Cursor cursor = null;
        try {
            cursor = myDownloadManager.query(myDownloadQuery);
        } catch (SQLException e) {
            Log.e("apps_guides", e.getMessage());
        }
        if (cursor != null && cursor.moveToFirst()) {

            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
            int status = cursor.getInt(columnIndex);
            cursor.close();

            return status;

        } else {
            if (cursor != null) {
                cursor.close();
            }
            Log.e("apps_guides", "Empty row");
            return STATUS_UNKNOWN;
        }
    }

    /**
     * Same lookup as getDownloadResult but for COLUMN_REASON; unlike it, a query exception is not
     * caught here.
     */
    private int getErrorReason(Long downloadID) {

        DownloadManager myDownloadManager = (DownloadManager) application_context.getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
        myDownloadQuery.setFilterById(downloadID);

        Cursor cursor = myDownloadManager.query(myDownloadQuery);
        if (cursor.moveToFirst()) {

            int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON);
            int status = cursor.getInt(columnIndex);
            cursor.close();

            return status;

        } else {
            cursor.close();
            Log.e("apps_guides", "Empty row");
            return STATUS_UNKNOWN;
        }
    }

    public static File getTemporaryExternalDownloadDir(Application app) {
        return app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * listener_launched lets only the first outcome count, so the receiver and the timeout poll
     * cannot both report.
     */
    private void launchListener(boolean error, int status, int int_flag) {
        if (!listener_launched) {
            if (!error) {
                listener.onSuccessDownload();
            } else {
                listener.onFailDownload(status, int_flag);
            }
            listener_launched = true;
        }
    }

    /**
     * Copies with a single FileChannel.transferTo call, then deletes the source in the finally
     * block whether or not the copy finished. If the destination cannot be opened, the source
     * channel is closed and the exception rethrown without deleting.
     */
    private void moveFile(File sourcePath, File targetLocation)
            throws IOException {

        FileChannel source = new FileInputStream(sourcePath).getChannel();
        FileChannel destination;
        try {
            destination = new FileOutputStream(targetLocation).getChannel();
        } catch (IOException e) {
            source.close();
            throw e;
        }
        try {
            source.transferTo(0, source.size(), destination);
        } finally {
            if (source != null) {
                source.close();
            }
            if (destination != null) {
                destination.close();
            }
            sourcePath.delete();
        }
    }

    private BroadcastReceiver onDownloadRequestEnded = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            // The broadcast arrives for every DownloadManager download, so only the id enqueued by
            // startDownload is handled.
            long requestID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            if (downloadID == requestID) {

                // Skips completions that arrive after a result was already reported, for example
                // after the timeout poll gave up.
                if (listener_launched) {
                    return;
                }
                Log.d("apps_guides", "Download completed");
                int finalStatus = getDownloadResult(downloadID);

                // The temporary file is moved into place before success is reported, so the
                // listener finds it at the destination.
                if (finalStatus == DownloadManager.STATUS_SUCCESSFUL) {

                    File dirToDownloadFile = getTemporaryExternalDownloadDir(application_context);
                    File dirSrc = new File(dirToDownloadFile, file_name);
                    Log.d("apps_guides", "Dir where the file has been dowloaded: " + dirSrc.getAbsolutePath());

                    try {
                        moveFile(dirSrc, new File(destination));
                    } catch (IOException e) {
                        launchListener(true, 16, ERROR_MOVING_FILE);
                        return;
                    }
                    //Valid file downloaded
                    // Clear the saved download ID
                    AppPreferences.getInstance(application_context).putLong("DOWNLOAD_DB_ID", 0L);
                    // The saved id was cleared just above, so a later startDownload enqueues a
                    // fresh request instead of reusing this one.
                    launchListener(false, 0, 0);

                } else {
                    // Any other status, including one that cannot be read, is reported together
                    // with the DownloadManager reason.
                    launchListener(true, finalStatus, getErrorReason(downloadID));
                }
            }
        }
    };

    // Attributes

    protected String source = null, destination = null;
    protected DownloadFileListener listener;
    /**
     * When true, startDownload first deletes files in the destination folder whose names begin
     * with the destination file name.
     */
    protected boolean delete_before_start_download = true;
    private Application application_context;
    private DownloadManager downloadManager;
    /**
     * Id of the request enqueued by this instance; it stays 0 when a previous download was reused.
     */
    private long downloadID;
    private Handler timeout_handler;
    private String file_name;
    private boolean listener_launched = false;

    // Constructors
    public DownloadFileWithDownloadManager(Application app, String url_to_download, String destination_path, boolean deleteAll) {

        source = url_to_download;
        destination = destination_path;
        delete_before_start_download = deleteAll;
        application_context = app;

        // The receiver stays registered until destroy. The no-op default listener means
        // launchListener never meets a null listener.
        application_context.registerReceiver(onDownloadRequestEnded, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        listener = new DownloadFileListener() {
            @Override
            public void onSuccessDownload() {
            }
            @Override
            public void onFailDownload(int status, int reason) {
            }
        };
    }

    public void destroy() {
        application_context.unregisterReceiver(onDownloadRequestEnded);
        if (downloadManager != null) {
            // Stops the download with this id if it is still running and drops it from
            // DownloadManager.
            downloadManager.remove(downloadID);
        }
        application_context = null;
        if (timeout_handler != null) {
            timeout_handler.removeCallbacksAndMessages(null);
            timeout_handler = null;
        }
    }

    public void setListener(DownloadFileListener new_listener) {
        listener = new_listener;
    }

    public void startDownload() {
        File destinationFile = new File(destination);
        // Only the name is kept: the file is downloaded under the same name into the app's
        // external Downloads folder and moved to destination afterwards.
        file_name = destinationFile.getName();

        if (delete_before_start_download) {
            deleteFilesStartedBy(file_name, destinationFile.getParentFile());
        }

        File dirToDownloadFile = getTemporaryExternalDownloadDir(application_context);
        // getExternalFilesDir returns null when shared storage is unavailable, so the failure is
        // reported at once.
        if (dirToDownloadFile == null) {
            launchListener(true, 16, ERROR_EXTERNAL_DIR_UNMOUNTED);
            return;
        }

        File dirToDownloadFile2 = new File(dirToDownloadFile, file_name);
        Log.d("apps_guides", "Destination dir to download the file: " + dirToDownloadFile2.getAbsolutePath());

        DownloadManager.Request myRequest = new DownloadManager.Request(Uri.parse(source)) // Uri of the file to download
                .setTitle(application_context.getString(R.string.app_name))
                .setDescription(application_context.getString(R.string.downloading_contents))
                .setVisibleInDownloadsUi(false)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationUri(Uri.fromFile(dirToDownloadFile2)) // Set local destination for download
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true);

        // Start download
        downloadManager = (DownloadManager) application_context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Id saved by an earlier call, possibly in an earlier run of the app; 0 means none.
        Long savedDBId = AppPreferences.getInstance(application_context).getLong("DOWNLOAD_DB_ID", 0L);

        // If the file is already downloaded
        if (savedDBId != 0L && getDownloadResult(savedDBId) == DownloadManager.STATUS_SUCCESSFUL && dirToDownloadFile2.exists()) {
            // Move it to its destination
            File srcPath = new File(application_context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/" + file_name);
            // srcPath names the same file as dirToDownloadFile2, built by string concatenation
            // instead.
            if (srcPath.exists()) {
                try {
                    moveFile(srcPath, new File(destination));
                } catch (IOException e) {
                    launchListener(true, 16, ERROR_MOVING_FILE);
                    return;
                }
            }
            //Valid file downloaded
            // Clear the saved download ID
            AppPreferences.getInstance(application_context).putLong("DOWNLOAD_DB_ID", 0L);
            launchListener(false, 0, 0);
        } else {
            if (savedDBId != 0L) {
                downloadManager.remove(savedDBId);
            }
            // The id is saved so a later startDownload can find this download, even after a
            // restart.
            downloadID = downloadManager.enqueue(myRequest);
            AppPreferences.getInstance(application_context).putLong("DOWNLOAD_DB_ID", downloadID);
            // The Handler binds to the calling thread's Looper, so startDownload must run on a
            // thread that has one, such as the main thread.
            timeout_handler = new Handler();
            timeout_handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // The first check comes 5 s after enqueueing, so a request still pending then
                    // is treated as stuck and removed. STATUS_SUCCESSFUL or STATUS_UNKNOWN end
                    // polling without a report, which leaves success to the receiver.
                    int currentStatus = getDownloadResult(downloadID);
                    // Failed, paused or still pending: give up; still running: check again later
                    if (currentStatus == DownloadManager.STATUS_FAILED || currentStatus == DownloadManager.STATUS_PAUSED || currentStatus == DownloadManager.STATUS_PENDING) {
                        int reason = getErrorReason(downloadID);
                        downloadManager.remove(downloadID);
                        launchListener(true, currentStatus, reason);
                        if (timeout_handler != null) {
                            timeout_handler.removeCallbacksAndMessages(null);
                            timeout_handler = null;
                        }
                    } else if (currentStatus == DownloadManager.STATUS_RUNNING) {
                        // Reposting the same Runnable keeps polling every 5 s while the transfer
                        // runs.
                        timeout_handler.postDelayed(this, 5000);
                    }
                }
            }, 5000);
        }
    }
}
