// Stand-in for Firebase Authentication: the signed-in user (here only anonymous users exist).
package com.google.firebase.auth;

public class FirebaseUser {
    final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }
}
