/*
 * Runs a 46-second countdown that ticks each second, shows the time left on VerificationActivity's
 * resend button, then unlocks the resend options. Each tick writes the remaining time as mm:ss
 * into the button text. onFinish shows and enables the WhatsApp button, enables the resend button
 * with its plain label, and underlines both. Errors from the views in either step are caught and
 * printed.
 */
package numero.assistant.callbacks;

import android.graphics.Paint;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import numero.assistant.auth.VerificationActivity;

import org.linphone.R;

public final class ResendCountdownTimer extends CountDownTimer {
    public final VerificationActivity activity;

    @Override
    public final void onFinish() {
        VerificationActivity activity = this.activity;
        try {
            activity.whatsappButton.setVisibility(View.VISIBLE);
            // The resend label is formatted with an empty string where a countdown value would go.
            String emptyText = activity.getString(R.string.resend_code_using_sms, "");
            activity.resendButton.setText(emptyText);
            activity.resendButton.setEnabled(true);
            activity.whatsappButton.setEnabled(true);
            TextView whatsappButton = activity.whatsappButton;
            int paintFlags = whatsappButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            whatsappButton.setPaintFlags(paintFlags);
            TextView resendButton = activity.resendButton;
            paintFlags = resendButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG;
            resendButton.setPaintFlags(paintFlags);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        VerificationActivity activity = this.activity;
        Object[] timerArgs = new Object[1];
        Object[] countdownTimerArgs = new Object[1];
        Object[] twoDigitSecondArgs = new Object[1];
        Object[] twoDigitMinuteArgs = new Object[1];

        // Integer division drops the remainder: 45800 ms gives 45 seconds, 0 hours, 0 minutes and
        // 45 left over, shown as 00:45. Hours are subtracted but never displayed.
        int seconds = (int) (millisUntilFinished / 1000);
        int hours = seconds / 3600;
        seconds -= hours * 3600;
        int minutes = seconds / 60;
        int secondsWithinMinute = seconds - minutes * 60;

        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        Locale l = Locale.ENGLISH;
        twoDigitMinuteArgs[0] = minutes;
        String twoDigitMinute = String.format(l, "%02d", twoDigitMinuteArgs);

        twoDigitSecondArgs[0] = secondsWithinMinute;
        String twoDigitSecond = String.format(l, "%02d", twoDigitSecondArgs);
        String timer = twoDigitMinute + ":" + twoDigitSecond;

        countdownTimerArgs[0] = timer;

        try {
            TextView resendButton = activity.resendButton;

            String format = activity.getString(R.string.i_didn_t_receive_the_code_s_new, countdownTimerArgs);
            resendButton.setText(format);
            timerArgs[0] = timer;
            activity.resendButton.setText(activity.getString(R.string.i_didn_t_receive_the_code_s_new, timerArgs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResendCountdownTimer(VerificationActivity activity) {
        // Total length and tick interval, both in milliseconds.
        super(46000, 1000);
        this.activity = activity;
    }
}
