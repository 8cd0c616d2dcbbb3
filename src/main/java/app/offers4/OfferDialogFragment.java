/*
 * Builds the offer popup from the "offer" parcelable argument, reusing OfferBannerHolder for the
 * image, texts and countdown, then recolours the three countdown texts from the offer. The dialog
 * owns the banner's timer and cancels it in onDestroyView. The caller must set callback before the
 * main button is pressed for the tap to reach it.
 */
package app.offers4;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.zensavan.common.utils.NumeroPrefsManager;
import com.zensavan.common.utils.models.iamoffers.IamOffer;

import callbacks.OfferDialogCallback;

import org.linphone.R;

/**
 * The limited-time offer popup of the home (argument "offer"): the offer's image, title, end text
 * and countdown in the popup timer colours; shown once, or never again when the box is ticked.
 */
public final class OfferDialogFragment extends DialogFragment {
    public OfferDialogCallback callback;
    public OfferBannerHolder banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_iam_offer, container, false);
        // requireArguments throws if the dialog was created without arguments. A missing "offer"
        // key only gives null, which skips all offer binding.
        IamOffer offer = requireArguments().getParcelable("offer");
        // The shown-before flag is set as soon as the view is built, even when the offer is null.
        NumeroPrefsManager.getInstance().setCustomOfferShownBefore(true);
        banner = new OfferBannerHolder(root);
        if (offer != null) {
            banner.bindOffer(offer);
            banner.setTitleAndDescription(offer.getBannerTitleText(), offer.getEndIn());
            banner.startCountdown(offer.getLeftTime());
            try {
                // Both colours are parsed before any view changes, so one bad or missing colour
                // leaves all three texts in their layout colours instead of half recoloured.
                int background = Color.parseColor(offer.getPopupTimerBgColor());
                int text = Color.parseColor(offer.getPopupTimerTextColor());
                for (android.widget.TextView view : new android.widget.TextView[]{banner.daysText, banner.hoursText, banner.minutesText}) {
                    view.setBackgroundColor(background);
                    view.setTextColor(text);
                }
            } catch (Exception e) {
                // no or bad colours: the layout's own stay
            }
        }
        CheckBox dontShow = root.findViewById(R.id.iam_offer_dont_show);
        // Each tick or untick is saved at once, so closing the popup by any route keeps the last
        // choice.
        dontShow.setOnCheckedChangeListener((button, checked) -> NumeroPrefsManager.getInstance().setCustomOfferDialogDontShow(checked));
        root.findViewById(R.id.iam_offer_close).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.iam_offer_button).setOnClickListener(v -> {
            // The popup is dismissed before the callback runs. With no callback or no offer, the
            // button only closes it.
            dismiss();
            if (callback != null && offer != null) {
                callback.onOfferClicked(offer);
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the countdown from updating views that are being destroyed.
        if (banner != null && banner.timer != null) {
            banner.timer.cancel();
            banner.timer = null;
        }
        super.onDestroyView();
    }
}
