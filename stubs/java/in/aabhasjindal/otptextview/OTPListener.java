// Stand-in for OtpTextView (in.aabhasjindal.otptextview), which no registry serves.
package in.aabhasjindal.otptextview;

public interface OTPListener {
    void onInteractionListener();

    void onOTPComplete(String otp);
}
