// Stand-in for Firebase Authentication (firebase-auth), which no registry serves. Phone sign-in
// only, with no server: verifyPhoneNumber "sends" a fresh 6-digit code, reports onCodeSent and then
// onVerificationCompleted (auto-retrieval of that code); signInWithCredential succeeds only for an
// issued verification id with its code.
package com.google.firebase.auth;

import android.app.Activity;
import java.util.concurrent.TimeUnit;

public class PhoneAuthOptions {
    final FirebaseAuth auth;
    final String phoneNumber;
    final PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

    private PhoneAuthOptions(Builder b) {
        auth = b.auth;
        phoneNumber = b.phoneNumber;
        callbacks = b.callbacks;
    }

    public static Builder newBuilder(FirebaseAuth auth) {
        return new Builder(auth);
    }

    public static class Builder {
        private final FirebaseAuth auth;
        private String phoneNumber;
        private PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks;

        Builder(FirebaseAuth auth) {
            this.auth = auth;
        }

        public Builder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        /**
         * The timeout is checked and then dropped. Firebase waits up to it for SMS auto-retrieval
         * before reporting a code timeout.
         */
        public Builder setTimeout(Long timeout, TimeUnit unit) {
            if (timeout < 0 || unit.toSeconds(timeout) > 120) throw new IllegalArgumentException("We only support 0-120 seconds for sms-auto-retrieval timeout");
            return this;
        }

        public Builder setActivity(Activity activity) {
            // The activity is dropped, while Firebase uses it to show its reCAPTCHA check.
            return this;
        }

        public Builder setCallbacks(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public PhoneAuthOptions build() {
            if (callbacks == null) throw new NullPointerException("You must specify callbacks on your PhoneAuthOptions. Please call #setCallbacks()");
            if (phoneNumber == null || phoneNumber.isEmpty()) throw new IllegalArgumentException("The given phoneNumber is empty.");
            return new PhoneAuthOptions(this);
        }
    }
}
