/*
 * Fetches a remote database file to a local path, trying up to three transports in order and
 * reporting the outcome to the caller's listener. The constructor stores its arguments and starts
 * an attempt through the platform DownloadManager. If that fails, it signs in anonymously to
 * Firebase and fetches the same file path from Firebase Storage. If sign-in or that fetch fails,
 * it falls back to a direct HTTP request, whose result goes to the listener as success or failure.
 * Each stage records an analytics event through UILApplication.userAction.
 */
package com.evdaria.chromecastapps.onboarding;

import android.app.Application;
import android.app.DownloadManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.evdaria.chromecastapps.DownloadFileWithDownloadManager;
import com.evdaria.chromecastapps.DownloadFileWithHttpRequest;
import com.evdaria.chromecastapps.UILApplication;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadRemoteDb {

    /**
     * Context handed to the DownloadManager helper. source is the full file URL and destination
     * the local file path, and every fallback stage reuses both.
     */
    private Application mApplication;
    private String source;
    private String destination;
    /**
     * Storage bucket URL prefix; the path of the source URL is appended to it for the Firebase
     * attempt.
     */
    private String firebase_bucket;

    /**
     * Receives the final outcome; onFailDownload is only sent after the HTTP request, the last
     * fallback, fails.
     */
    public interface DownloadDbListener {
        void onSuccessDownload();
        void onFailDownload();
    };

    /**
     * Second stage, entered only after the DownloadManager attempt fails. Storage is read only
     * after anonymous sign-in completes successfully; a failed sign-in skips Storage and goes
     * straight to the HTTP stage.
     */
    private void authAndDownloadDbFromFirebase() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
// Sign in to your app with anonymous credentials
        mAuth.getCurrentUser();

        mAuth.signInAnonymously().addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    downloadDbFileFromFirebase();
                } else {
                    UILApplication.userAction("Downloaded_db_from_Firebase_auth_error", "");
                    downloadByHtttpRequest();
                }
            }
        });
    }

    /**
     * Last stage: its success and failure callbacks go straight to the caller's listener, so no
     * further fallback follows.
     */
    private void downloadByHtttpRequest() {

        new DownloadFileWithHttpRequest(source, destination, true, new DownloadFileWithHttpRequest.DownloadFileListener() {
            @Override
            public void onSuccessDownload() {
                Log.d("apps_guides", "Download success");
                UILApplication.userAction("Downloaded_db_from_server_http_request_success", "");
                mDownloadDbListener.onSuccessDownload();
            }

            @Override
            public void onFailDownload() {
                Log.d("apps_guides", "Download http request failed");
                UILApplication.userAction("Downloaded_db_from_server_http_request_failed", "");
                mDownloadDbListener.onFailDownload();
            }
        }).startDownload();
    }

    /**
     * Builds the Storage reference from the bucket plus the path part of the source URL, so the
     * file must sit at the same path in the bucket as on the server. Example: a source whose URL
     * path is /data/app.db gives the reference firebase_bucket followed by /data/app.db.
     */
    private void downloadDbFileFromFirebase() {
        FirebaseStorage storage = FirebaseStorage.getInstance();

        URL source_url = null;
        String source_url_path;
        try {
            source_url = new URL(source);
            source_url_path=source_url.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            source_url_path = null;
        }

        String fb_url_ref = firebase_bucket+source_url_path;
        Log.d("apps_guides", "Firebase source url: "+fb_url_ref);
        StorageReference storageRef = storage.getReferenceFromUrl(fb_url_ref);

        // Parent directories are created first so getFile can write the file. mkdirs also returns
        // false when they already exist, so a false result is only logged and the download goes
        // on.
        File destination_file = new File(destination);
        File dest_file_parent = new File(destination_file.getParent());
        boolean dir_result = dest_file_parent.mkdirs();
        if(!dir_result){
            Log.d("File_Dirs", "Result not expected creating dirs");
        }
        Log.d("apps_guides", "Firebase destination file: "+destination_file.getAbsolutePath());

        // Success completes the whole chain. Any Storage failure prints the stack trace, records
        // an event and falls back to the HTTP request.
        storageRef.getFile(destination_file).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                // Local temp file has been created
                UILApplication.userAction("Downloaded_db_from_Firebase_success", "");
                mDownloadDbListener.onSuccessDownload();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                exception.printStackTrace();
                UILApplication.userAction("Downloaded_db_from_Firebase_auth_error", "");
                downloadByHtttpRequest();
            }
        });
    }

    /**
     * Set once in the constructor and shared by the callbacks of all three stages.
     */
    private final DownloadDbListener mDownloadDbListener;
    /**
     * First stage. The DownloadManager helper reports either success, which is forwarded to the
     * listener, or a failure carrying the last status and reason codes.
     */
    private void launchDownloadDb() {
        DownloadFileWithDownloadManager downloadFile = new DownloadFileWithDownloadManager(
            mApplication, source, destination, true);
        downloadFile.setListener(new DownloadFileWithDownloadManager.DownloadFileListener() {
            @Override
            public void onSuccessDownload() {
                Log.d("apps_guides", "Remote file downloading success!");
                UILApplication.userAction("Downloaded_db_from_server_success", "");
                mDownloadDbListener.onSuccessDownload();
            }

            @Override
            public void onFailDownload(int conn_status, int reason) {
                // Only turns the status and reason codes into text for the log and analytics
                // event. The Firebase fallback below runs for every failure status, including ones
                // no case matches, which log nothing here.
                String text_reason;
                switch (conn_status) {
                    // For paused downloads the reason is checked against the PAUSED_ constants; a
                    // reason outside them gives an empty label.
                    case DownloadManager.STATUS_PAUSED:
                        switch (reason) {
                            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                                text_reason = "PAUSED_QUEUED_FOR_WIFI";
                                break;
                            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                                text_reason = "PAUSED_WAITING_FOR_NETWORK";
                                break;
                            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                                text_reason = "PAUSED_WAITING_TO_RETRY";
                                break;
                            case DownloadManager.PAUSED_UNKNOWN:
                                text_reason = "PAUSED_UNKNOWN";
                                break;
                            default:
                                text_reason = "";
                                break;
                        }
                        Log.d("apps_guides", "Remote file downloading failure :(! status_paused error_reason:" + text_reason);
                        UILApplication.userAction("Downloaded_db_from_server_paused status_failed error_reason:" + text_reason, "");
                        break;
                    case DownloadManager.STATUS_PENDING:
                        Log.d("apps_guides", "Remote file downloading failure :(! status_pending");
                        UILApplication.userAction("Downloaded_db_from_server_paused status_pending", "");
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        Log.d("apps_guides", "Remote file downloading failure :(! status_running");
                        UILApplication.userAction("Downloaded_db_from_server_paused status_running", "");
                        break;
                    // For failed downloads the reason is an ERROR_ constant or one of two extra
                    // numeric codes with their own labels here; any other value leaves the label
                    // empty.
                    case DownloadManager.STATUS_FAILED:
                        switch (reason) {
                            case DownloadManager.ERROR_CANNOT_RESUME:
                                text_reason = "ERROR_CANNOT_RESUME";
                                break;
                            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                text_reason = "ERROR_DEVICE_NOT_FOUND";
                                break;
                            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                text_reason = "ERROR_FILE_ALREADY_EXISTS";
                                break;
                            case DownloadManager.ERROR_FILE_ERROR:
                                text_reason = "ERROR_FILE_ERROR";
                                break;
                            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                text_reason = "ERROR_HTTP_DATA_ERROR";
                                break;
                            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                text_reason = "ERROR_INSUFFICIENT_SPACE";
                                break;
                            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                text_reason = "ERROR_TOO_MANY_REDIRECTS";
                                break;
                            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                text_reason = "ERROR_UNHANDLED_HTTP_CODE";
                                break;
                            case DownloadManager.ERROR_UNKNOWN:
                                text_reason = "ERROR_UNKNOWN";
                                break;
                            case 100:
                                text_reason = "MOVING_FILE";
                                break;
                            case 101:
                                text_reason = "ERROR_EXTERNAL_DIR_UNMOUNTED";
                                break;
                            default:
                                text_reason = "";
                                break;
                        }
                        Log.d("apps_guides", "Remote file downloading failure :(! status_failed error_reason:" + text_reason);
                        UILApplication.userAction("Downloaded_db_from_server_failed status_failed error_reason:" + text_reason, "");
                        break;
                }
                //If we get here is because we have failed, so now we try with firebase storage
                authAndDownloadDbFromFirebase();
            }
        });
        downloadFile.startDownload();
    }

    /**
     * Construction itself starts the download, so there is no separate start call. The fields are
     * assigned before launchDownloadDb because every stage and callback reads them.
     */
    public DownloadRemoteDb(@NonNull Application application, @NonNull String source,
        @NonNull String destination, @NonNull String firebase_bucket, @NonNull DownloadDbListener downloadDbListener){
        this.mApplication = application;
        this.source=source;
        this.destination=destination;
        this.mDownloadDbListener = downloadDbListener;
        this.firebase_bucket=firebase_bucket;
        launchDownloadDb();
    }



}
