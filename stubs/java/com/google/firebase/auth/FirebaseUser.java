// Stand-in for Firebase Authentication (firebase-auth), which no registry serves. Phone sign-in
// only, with no server: verifyPhoneNumber "sends" a fresh 6-digit code, reports onCodeSent and then
// onVerificationCompleted (auto-retrieval of that code); signInWithCredential succeeds only for an
// issued verification id with its code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    /** Phone sign-in sets no display name. */
    public String getDisplayName() {
        return null;
    }

    /** The user's ID token, which names the verified number for the app's backend ("phone:" and the number). */
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        // Firebase gives a signed JWT for the backend to verify, which this plain string is not.
        // forceRefresh is ignored.
        return Tasks.forResult(new GetTokenResult("phone:" + phoneNumber));
    }
}
