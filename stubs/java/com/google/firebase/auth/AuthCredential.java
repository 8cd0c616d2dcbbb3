package com.google.firebase.auth;

/** Stand-in for firebase-auth's AuthCredential (see FirebaseAuth). */
public abstract class AuthCredential {
}
