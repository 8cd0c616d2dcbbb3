// Stand-in for Firebase Authentication (firebase-auth), which no registry serves. Phone sign-in
// only, with no server: verifyPhoneNumber "sends" a fresh 6-digit code, reports onCodeSent and then
// onVerificationCompleted (auto-retrieval of that code); signInWithCredential succeeds only for an
// issued verification id with its code.
package com.google.firebase.auth;

public class AuthResult {
    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
