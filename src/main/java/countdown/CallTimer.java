/*
 * One CountDownTimer class serves several screens, ticking every 1000 ms and dispatching on kind
 * in both onTick and onFinish. Kinds 3 and 6 show a days, hours and minutes countdown on offer
 * holders and set each field to "0" at the end. Kind 5 writes HH:MM:SS into a TextView and blanks
 * it at the end. Kind 1 rotates a banner pager and restarts the activity's banner timer, and kind
 * 4 closes an incoming call notification when time runs out. Any other kind does nothing on either
 * callback.
 */
package countdown;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import java.util.Locale;

import numero.velnovan.IncomingCallPushNotification;
import numero.velnovan.numbers.areas.SimCountryAreasActivity;

import app.offers.OfferViewHolder;
import app.offers4.OfferBannerHolder;

// Shared countdown timer; kind selects the type of target and what each tick and finish do.
public final class CallTimer extends CountDownTimer {
    /**
     * Pairs kind with target: 1 SimCountryAreasActivity, 3 OfferBannerHolder, 4
     * IncomingCallPushNotification, 5 TextView, 6 OfferViewHolder. A mismatched target throws ClassCastException on the first
     * tick or on finish.
     */
    public final int kind;
    /**
     * Stored as Object and cast inside each callback, so the pairing with kind is not checked when
     * the timer is built.
     */
    public final Object target;

    /**
     * The two general constructors take the same values in a different order; both tick every
     * second and accept any kind.
     */
    public CallTimer(long millisInFuture, Object target, int kind) {
        super(millisInFuture, 1000);
        this.kind = kind;
        this.target = target;

    }
    public CallTimer(Object target, long millisInFuture, int kind) {
        super(millisInFuture, 1000);
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind 4 preset: the notification gets 60 seconds before finish() closes it.
     */
    public CallTimer(IncomingCallPushNotification notification) {
        super(60000, 1000);
        this.kind = 4;
        this.target = notification;
    }

    /**
     * Kind 1 preset: each 4 second run advances the banner by one page.
     */
    public CallTimer(SimCountryAreasActivity activity) {
        super(4000, 1000);
        kind = 1;
        target = activity;
    }

    private void tickReceiverTimeout(long millisUntilFinished) {
        // NO-OP
    }

    private void tickBannerRotation(long millisUntilFinished) {
        // NO-OP
    }

    private void tickIncomingCall(long millisUntilFinished) {
        // NO-OP
    }

    private void tickOfferListener(long millisUntilFinished) {
        // NO-OP
    }

    @Override
    public final void onFinish() {
        switch (kind) {
            case 1:
                SimCountryAreasActivity activity = (SimCountryAreasActivity) target;
                int currentIndex = activity.bannerViewPager.getCurrentItem();
                int pageCount = activity.bannerAdapter.getCount();
                // Example with 4 pages: index 3 wraps to 0, index 1 goes to 2.
                int newPageIndex = currentIndex == pageCount - 1 ? 0 : currentIndex + 1;
                activity.bannerViewPager.setCurrentItem(newPageIndex, true);
                // Restarts the activity's banner timer; rotation continues only while bannerTimer
                // refers to a timer of this kind.
                activity.bannerTimer.start();
                return;
            case 3:
                OfferBannerHolder bannerHolder = (OfferBannerHolder) target;
                // Resets to an unpadded "0", unlike the two-digit values shown while ticking;
                // display errors are printed and ignored.
                try
                {
                    Log.d("Time", "Time daysVal onFinish ==>00000");
                    bannerHolder.daysText.setText("0");
                    bannerHolder.hoursText.setText("0");
                    bannerHolder.minutesText.setText("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

            case 4:
                IncomingCallPushNotification notification = (IncomingCallPushNotification) target;
                Log.d(notification.logTag, "onFinish: done!");
                // Kind 4 does no work per tick; the notification closes only when the full time
                // has elapsed.
                notification.finish();
                return;
            case 5:
                ((TextView) target).setText("");
                return;
            case 6:
                OfferViewHolder offerViewHolder = (OfferViewHolder) target;
                try
                {
                    Log.d("Time", "Time daysVal onFinish ==>00000");
                    offerViewHolder.days.setText("0");
                    offerViewHolder.hours.setText("0");
                    offerViewHolder.minutes.setText("0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Kinds 1 and 4 only act when the timer finishes.
        switch (kind) {
            case 1:
                return;

            case 3:
                OfferBannerHolder offerBannerHolder = (OfferBannerHolder) target;
                String minsVal3;
                String secsVal3;
                String daysVal3;
                String hoursVal3;
                // Remaining seconds are cast to int, then split into days of 86400 s with hours
                // and minutes from the remainders. Example: 90061000 ms gives 90061 s, 1 day, 1
                // hour and 1 minute, shown as 01, 01, 01; seconds are formatted but not displayed.
                int daysVal3Int = (int) (millisUntilFinished / 1000);
                long d = daysVal3Int / (60 * 60 * 24);
                daysVal3Int -= d * (60 * 60 * 24);
                long h3 = daysVal3Int / (60 * 60);
                daysVal3Int -= h3 * (60 * 60);
                long m3 = daysVal3Int / 60;
                daysVal3Int -= m3 * 60;
                long s3 = daysVal3Int;

                // %02d pads to two digits, while counts above 99 print in full; Locale.ENGLISH
                // keeps ASCII digits on any device locale.
                hoursVal3 = String.format(Locale.ENGLISH, "%02d", h3);
                minsVal3 = String.format(Locale.ENGLISH, "%02d", m3);
                secsVal3 = String.format(Locale.ENGLISH, "%02d", s3);
                daysVal3 = String.format(Locale.ENGLISH, "%02d", d);

                // Display errors are printed and ignored.
                try {
                    offerBannerHolder.daysText.setText(daysVal3);
                    offerBannerHolder.hoursText.setText(hoursVal3);
                    offerBannerHolder.minutesText.setText(minsVal3);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }

            case 4:
                return;

            case 5:
                // Hours are not capped at 24 because days are not split out. Example: 90061000 ms
                // gives 90061 s and shows 25:01:01.
                int secondsVal = (int) (millisUntilFinished / 1000);
                int h = secondsVal / 3600;
                int m = (secondsVal - (h * 3600)) / 60;
                int s = secondsVal - (h * 3600) - (m * 60);
                ((TextView) target).setText(new StringBuilder().append(String.format(Locale.ENGLISH, "%02d", h)).append(":").append(String.format(Locale.ENGLISH, "%02d", m)).append(":").append(String.format(Locale.ENGLISH, "%02d", s)).toString());
                return;

            case 6:
                OfferViewHolder offerViewHolder = (OfferViewHolder) target;
                String minsVal4;
                String secsVal4;
                String daysVal4;
                String hoursVal4;
                // Splits the remaining time into days, hours and minutes; seconds are not shown.
                long daysVal4Int = millisUntilFinished / 1000;
                // Example: 3723000 ms gives 3723 s, 0 days, 1 hour and 2 minutes, shown as 00, 01,
                // 02.
                long d4 = daysVal4Int / (60 * 60 * 24);
                daysVal4Int -= d4 * (60 * 60 * 24);
                long h4 = daysVal4Int / (60 * 60);
                daysVal4Int -= h4 * (60 * 60);
                long m4 = daysVal4Int / 60;
                daysVal4Int -= m4 * 60;
                long s4 = daysVal4Int;
                hoursVal4 = String.format(Locale.ENGLISH, "%02d", h4);
                minsVal4 = String.format(Locale.ENGLISH, "%02d", m4);
                secsVal4 = String.format(Locale.ENGLISH, "%02d", s4);
                daysVal4 = String.format(Locale.ENGLISH, "%02d", d4);
                try {
                    offerViewHolder.days.setText(daysVal4);
                    offerViewHolder.hours.setText(hoursVal4);
                    offerViewHolder.minutes.setText(minsVal4);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }

            // Kind 6 reaches this label after its try block, and it only returns.
            default:
                return;
        }
    }
}
