/*
 * Countdown for the OTP dialog. On each 50 ms tick it writes the remaining time as mm:ss into the
 * owner's expiresText through the code_expires_in_s string. Finishing does nothing.
 */
package app.bundles;

import android.os.CountDownTimer;

import numero.notify.image.Formatter2;

import java.util.Locale;

import org.linphone.R;

import formatting.OfferFormatter;

/**
 * A countdown timer for the otp verification code.
 */
public final class OtpCountdownTimer extends CountDownTimer {

    public final OtpVerificationDialog owner;

    public OtpCountdownTimer(OtpVerificationDialog owner, long time) {
        // The text is refreshed every 50 ms.
        super(time, 50);
        this.owner = owner;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long ms) {
        // Whole hours are subtracted and never shown. For example, 125400 ms gives 125 s, 0 h, 2
        // min and 5 s, shown as "02:05". 3725000 ms also shows "02:05" once its hour is removed.
        int seconds = (int) (ms / 1000);
        int hour = seconds / (60 * 60);
        seconds -= hour * 3600;
        int i = seconds / 60;
        Locale locale = Locale.ENGLISH;
        Object[] objArr = new Object[1];
        objArr[0] = i;
        String str = String.format(locale, "%02d", objArr);
        objArr = new Object[1];
        objArr[0] = Integer.valueOf(seconds - (i * 60));
        // Remaining time as mm:ss
        String time = OfferFormatter.join(str, ":", String.format(locale, "%02d", objArr));

        Object[] objArr2 = new Object[1];
        objArr2[0] = Formatter2.concat("", time);
        // The owner's view must still exist, since the owner cancels the timer when it is
        // dismissed or destroyed.
        owner.expiresText.setText(owner.getString(R.string.code_expires_in_s, objArr2));
    }
}
