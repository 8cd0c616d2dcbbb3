package com.google.firebase.auth;

/** Stand-in for firebase-auth's AuthResult (see FirebaseAuth). */
public interface AuthResult {
    FirebaseUser getUser();
}
