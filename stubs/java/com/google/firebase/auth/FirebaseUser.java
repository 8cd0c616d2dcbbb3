package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;

/** Stand-in for firebase-auth's FirebaseUser (see FirebaseAuth). */
public abstract class FirebaseUser {
    public abstract Task<GetTokenResult> getIdToken(boolean forceRefresh);
}
