// Stand-in for Firebase Authentication: anonymous sign-in on this device, no account server.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * One instance per process. signInAnonymously keeps the user it made (a random uid) and hands the
 * same user to later calls, as the SDK does while the app's data is kept; the result arrives
 * through the Task, whose listeners run on the main thread.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private volatile FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Null until a sign-in has completed. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        final TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseAuth.this) {
                    if (currentUser == null) {
                        currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
                    }
                }
                source.setResult(new AuthResult() {
                });
            }
        }, "FirebaseAuth-signIn").start();
        return source.getTask();
    }
}
