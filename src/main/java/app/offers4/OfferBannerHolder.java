package app.offers4;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import java.util.Locale;

import app.core3.ArabicTextUtils;

import numero.bean.balance.creditbundle.LeftTime;

import org.linphone.R;

/**
 * The limited-time offer banner (layout offer_banner, included in the screens that show it): the
 * offer's icon, title, end text and a countdown to its end; the banner hides itself when the time
 * is up.
 */
public final class OfferBannerHolder {
    public final View newYearContainer;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView endInView;
    public final TextView timerView;
    public CountDownTimer timer;

    public OfferBannerHolder(View root) {
        newYearContainer = root.findViewById(R.id.new_year_container);
        iconView = root.findViewById(R.id.offer_banner_icon);
        titleView = root.findViewById(R.id.offer_banner_title);
        endInView = root.findViewById(R.id.offer_banner_end_in);
        timerView = root.findViewById(R.id.offer_banner_timer);
    }

    /** The offer's icon and the countdown's colours; a colour the offer lacks keeps the layout's. */
    public final void bindOffer(IamOffer offer) {
        String iconUrl = offer.getIconUrl();
        if (iconUrl != null && !iconUrl.trim().isEmpty()) {
            Picasso.get().load(iconUrl).into(iconView);
        }
        timerView.setTextColor(ArabicTextUtils.parseColorOrDefault(timerView.getCurrentTextColor(), offer.getBannerTimerTextColor()));
        int background = ArabicTextUtils.parseColorOrDefault(0, offer.getBannerTimerBgColor());
        if (background != 0) {
            timerView.setBackgroundColor(background);
        }
    }

    public final void setTitleAndDescription(String title, String endIn) {
        titleView.setText(title);
        endInView.setText(endIn);
    }

    /** Counts down to the offer's end, e.g. "02d 05:30:00"; a new countdown replaces the running one. */
    public final void startCountdown(LeftTime leftTime) {
        if (timer != null) {
            timer.cancel();
        }
        if (leftTime == null) {
            return;
        }
        long seconds = ((leftTime.days * 24L + leftTime.hours) * 60L + leftTime.minutes) * 60L + leftTime.seconds;
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                long left = millisUntilFinished / 1000L;
                timerView.setText(String.format(Locale.ENGLISH, "%02dd %02d:%02d:%02d",
                        left / 86400L, left / 3600L % 24L, left / 60L % 60L, left % 60L));
            }

            @Override
            public void onFinish() {
                newYearContainer.setVisibility(View.GONE);
            }
        };
        timer.start();
    }
}
