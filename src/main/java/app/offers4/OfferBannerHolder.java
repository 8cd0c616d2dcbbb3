/*
 * Wraps the offer banner views found under a root view, and the owner fills them in three steps.
 * bindOffer shows the container and loads the image, and setTitleAndDescription sets the texts.
 * startCountdown then runs a CallTimer that updates the day, hour and minute texts. The running
 * timer is kept in timer so it can be replaced or cancelled.
 */
package app.offers4;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import countdown.CallTimer;

import numero.bean.balance.creditbundle.LeftTime;

import org.linphone.R;

/**
 * The limited-time offer banner of a sheet or screen: the offer's image, its title and end text,
 * and a countdown of the days, hours and minutes left. The owner cancels timer when it goes away.
 */
public final class OfferBannerHolder {
    public final View newYearContainer;
    public final ImageView bannerImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView daysText;
    public final TextView hoursText;
    public final TextView minutesText;
    public CountDownTimer timer;

    public OfferBannerHolder(View root) {
        newYearContainer = root.findViewById(R.id.new_year_container);
        bannerImage = root.findViewById(R.id.offer_banner_image);
        titleText = root.findViewById(R.id.offer_banner_title);
        descriptionText = root.findViewById(R.id.offer_banner_description);
        daysText = root.findViewById(R.id.offer_banner_days);
        hoursText = root.findViewById(R.id.offer_banner_hours);
        minutesText = root.findViewById(R.id.offer_banner_minutes);
    }

    public void bindOffer(IamOffer offer) {
        newYearContainer.setVisibility(View.VISIBLE);
        // With no image address, the image view keeps whatever the layout or an earlier load gave
        // it.
        if (offer.getImageUrl() != null && !offer.getImageUrl().isEmpty()) {
            Glide.with(bannerImage.getContext()).load(offer.getImageUrl()).into(bannerImage);
        }
    }

    public void setTitleAndDescription(String title, String description) {
        titleText.setText(title);
        descriptionText.setText(description);
    }

    /** Counts down the time left in days, hours and minutes (CallTimer kind 3), e.g. "01", "02", "03". */
    public void startCountdown(LeftTime leftTime) {
        // Any previous countdown is stopped first, so two timers never write to the same texts.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null time leaves no timer running and the texts as they were.
        if (leftTime == null) {
            return;
        }
        // All parts are summed as long milliseconds. For example, 1 day, 2 hours, 3 minutes and 0
        // seconds gives 86,400,000 + 7,200,000 + 180,000 = 93,780,000.
        long millis = leftTime.days * 24L * 3600_000L + leftTime.hours * 3600_000L + leftTime.minutes * 60_000L + leftTime.seconds * 1000L;
        timer = new CallTimer(millis, this, 3);
        timer.start();
    }
}
