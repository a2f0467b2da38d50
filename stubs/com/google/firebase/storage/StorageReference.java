// Stand-in for Cloud Storage for Firebase: a reference to one object of the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import java.io.File;

public class StorageReference {
    private final Uri uri;

    StorageReference(Uri uri) {
        this.uri = uri;
    }

    /** Downloads the object into destinationFile; the task starts at once. */
    public FileDownloadTask getFile(File destinationFile) {
        FileDownloadTask task = new FileDownloadTask(uri.toString(), destinationFile);
        task.start();
        return task;
    }
}
