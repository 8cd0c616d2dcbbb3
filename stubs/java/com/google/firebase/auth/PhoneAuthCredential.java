package com.google.firebase.auth;

/** Stand-in for firebase-auth's PhoneAuthCredential (see FirebaseAuth): a verification id and its code. */
public class PhoneAuthCredential extends AuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
