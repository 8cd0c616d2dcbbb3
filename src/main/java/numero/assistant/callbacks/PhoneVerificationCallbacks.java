/*
 * Receives Firebase phone-verification events for VerificationActivity. onCodeSent stores the
 * verification ID on the activity. onVerificationCompleted fills the OTP view with the SMS code
 * and submits that code. onVerificationFailed logs the kind of failure and prints the stack trace.
 */
package numero.assistant.callbacks;

import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import numero.assistant.auth.VerificationActivity;

import org.linphone.mediastream.Log;

public final class PhoneVerificationCallbacks extends PhoneAuthProvider.OnVerificationStateChangedCallbacks {
    public final VerificationActivity activity;

    @Override
    public final void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
        VerificationActivity activity = this.activity;
        activity.verificationId = verificationId;
    }

    @Override
    public final void onVerificationCompleted(PhoneAuthCredential credential) {
        String smsCode = credential.getSmsCode();
        // Instant verification can complete without an SMS code; then nothing is filled or
        // submitted.
        if (smsCode != null) {
            VerificationActivity activity = this.activity;
            activity.otpView.setOTP(smsCode);
            activity.submitCode(smsCode);
        }
    }

    @Override
    public final void onVerificationFailed(FirebaseException exception) {
        // Only invalid-credential and quota errors get their own log line, but every exception has
        // its stack trace printed.
        if (exception instanceof FirebaseAuthInvalidCredentialsException)
            Log.d("verificationId", "onVerificationFailed -->Invalid request");
        else if (exception instanceof FirebaseTooManyRequestsException)
            Log.d("verificationId", "onVerificationFailed -->The SMS quota for the project has been exceeded");
        exception.printStackTrace();
    }

    public PhoneVerificationCallbacks(VerificationActivity activity) {
        this.activity = activity;
    }
}
