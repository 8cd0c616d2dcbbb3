// Stand-in for Firebase Authentication (firebase-auth), which no registry serves. Phone sign-in
// only, with no server: verifyPhoneNumber "sends" a fresh 6-digit code, reports onCodeSent and then
// onVerificationCompleted (auto-retrieval of that code); signInWithCredential succeeds only for an
// issued verification id with its code.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Unlike Firebase, which sends the code by SMS from its servers, this stub makes the code on the
 * device and writes it to the log, and it checks the number's form by pattern alone.
 */
public class PhoneAuthProvider {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static class ForceResendingToken {
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!options.phoneNumber.matches("\\+[0-9]{6,15}")) {
            main.post(() -> options.callbacks.onVerificationFailed(new FirebaseException("The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        options.auth.issued.put(verificationId, new String[] {options.phoneNumber, code});
        android.util.Log.i("FirebaseAuth", "verification code for " + options.phoneNumber + ": " + code);
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
        main.post(() -> options.callbacks.onVerificationCompleted(new PhoneAuthCredential(verificationId, code)));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }
}
