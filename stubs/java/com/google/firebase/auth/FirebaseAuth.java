// Stand-in for Firebase Authentication (firebase-auth), which no registry serves. Phone sign-in
// only, with no server: verifyPhoneNumber "sends" a fresh 6-digit code, reports onCodeSent and then
// onVerificationCompleted (auto-retrieval of that code); signInWithCredential succeeds only for an
// issued verification id with its code.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    /** verification id -> {phone number, code} */
    final Map<String, String[]> issued = new HashMap<>();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential c = (PhoneAuthCredential) credential;
            String[] sent = issued.get(c.verificationId);
            if (sent != null && sent[1].equals(c.getSmsCode())) {
                issued.remove(c.verificationId);
                currentUser = new FirebaseUser(sent[0]);
                return Tasks.forResult(new AuthResult(currentUser));
            }
        }
        // A wrong or unknown code fails with a plain FirebaseException here. Firebase fails it
        // with FirebaseAuthInvalidCredentialsException, so checks for that type never match.
        return Tasks.forException(new FirebaseException("The sms verification code is invalid."));
    }
}
