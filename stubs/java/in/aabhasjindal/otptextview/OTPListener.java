package in.aabhasjindal.otptextview;

/** Stand-in for OtpTextView's listener (in.aabhasjindal:otptextview, JitPack only; see OtpTextView). */
public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
