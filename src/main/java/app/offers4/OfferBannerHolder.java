package app.offers4;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import java.util.Locale;

import numero.bean.balance.creditbundle.LeftTime;

import org.linphone.R;

/**
 * The limited-time offer banner of a sheet or screen: the offer's image, its title and end text,
 * and a countdown that hides the banner when the offer runs out. The owner cancels timer when it
 * goes away.
 */
public final class OfferBannerHolder {
    public final View newYearContainer;
    public final ImageView bannerImage;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView timerText;
    public CountDownTimer timer;

    public OfferBannerHolder(View root) {
        newYearContainer = root.findViewById(R.id.new_year_container);
        bannerImage = root.findViewById(R.id.offer_banner_image);
        titleText = root.findViewById(R.id.offer_banner_title);
        descriptionText = root.findViewById(R.id.offer_banner_description);
        timerText = root.findViewById(R.id.offer_banner_timer);
    }

    public void bindOffer(IamOffer offer) {
        newYearContainer.setVisibility(View.VISIBLE);
        if (offer.getImageUrl() != null && !offer.getImageUrl().isEmpty()) {
            Glide.with(bannerImage.getContext()).load(offer.getImageUrl()).into(bannerImage);
        }
    }

    public void setTitleAndDescription(String title, String description) {
        titleText.setText(title);
        descriptionText.setText(description);
    }

    /** Counts down the time left, e.g. 1 day 2 h 3 min 4 s shows "26:03:04" and then ticks. */
    public void startCountdown(LeftTime leftTime) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (leftTime == null) {
            return;
        }
        long millis = leftTime.days * 24L * 3600_000L + leftTime.hours * 3600_000L + leftTime.minutes * 60_000L + leftTime.seconds * 1000L;
        timer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long left) {
                long seconds = left / 1000L;
                timerText.setText(String.format(Locale.ENGLISH, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                newYearContainer.setVisibility(View.GONE);
            }
        };
        timer.start();
    }
}
