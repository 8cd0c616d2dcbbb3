/*
 * Routes the answer of one sign-up or promo request to the screen that sent it, chosen by kind,
 * with value carrying the number or code that was sent. Kinds 1 and 3 hide their progress views
 * first, then act on success or show the server's message. Every other kind, including 2, passes
 * the answer and value to VerificationActivity.onVerifyResponse. The target is cast according to
 * kind, so kind and target must match or the cast throws ClassCastException.
 */
package numero.assistant.callbacks;

import android.content.Intent;
import android.view.View;

import app.model.BaseResponse2;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PromoController;
import numero.api.data_packages.promo.PromoValidityResponse;
import numero.api.ActivityCallback;
import numero.assistant.LoginCountryListSearch;
import numero.assistant.auth.Registration2Activity;
import numero.assistant.auth.VerificationActivity;

import org.linphone.R;

/**
 * Answers of the sign-up requests; kind picks the screen and the request: 1 the login of
 * Registration2Activity (value is the number), 2 the code check of VerificationActivity (value is
 * the code), 3 the promo code check of PromoController (value is the code).
 */
public final class MultiCallback implements ActivityCallback {
    public final int kind;
    public final Object target;
    public final Object value;

    public MultiCallback(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void onResponse(BaseResponse2 response) {
        switch (kind) {
            case 1: {
                // A number the server accepts goes on to the code that proves it is the user's.
                Registration2Activity activity = (Registration2Activity) target;
                activity.loadingIndicator.setVisibility(View.INVISIBLE);
                if (response.isSuccess()) {
                    Intent intent = new Intent(activity, VerificationActivity.class);
                    // The value must be the number as a String; any other type fails the cast.
                    intent.putExtra("phon_number", (String) value);
                    // the country of the calling code as typed, which a pick also sets
                    intent.putExtra("countryIso", LoginCountryListSearch.isoForCode(activity.codeField.getText().toString(), activity.countryName));
                    intent.putExtra("deepLinkTarget", activity.deepLinkTarget);
                    activity.startActivity(intent);
                } else {
                    activity.showMessageDialog(activity.getString(R.string.alert), response.getMessage());
                }
                break;
            }
            case 3: {
                // An accepted code is applied to the payment sheet behind the promo box; any other
                // answer shows the server's message (none when the request failed).
                PromoController controller = (PromoController) target;
                controller.progressBar.setVisibility(View.GONE);
                // An answer counts as usable only if it is non-null, successful and its data is a
                // PromoValidityResponse; anything else becomes null here and leads to the error
                // branch.
                PromoValidityResponse validity = response != null && response.isSuccess() && response.data instanceof PromoValidityResponse
                        ? (PromoValidityResponse) response.data : null;
                // The details must be present too, so a success with no promoCodeDetails is shown
                // as an error.
                if (validity != null && validity.promoCodeDetails != null) {
                    controller.redeemButton.setVisibility(View.GONE);
                    controller.editButton.setVisibility(View.VISIBLE);
                    // With no holder only the buttons change. With a holder, its delegate is taken
                    // as the PayOptionDialog whose current price gets the discount.
                    if (controller.holder != null) {
                        PayOptionDialog sheet = (PayOptionDialog) controller.holder.delegate;
                        sheet.promoCodeDetails = validity.promoCodeDetails;
                        sheet.applyDiscount(sheet.priceDetails.price);
                    }
                } else {
                    controller.errorView.setText(response != null ? response.getMessage() : "");
                    controller.errorView.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                ((VerificationActivity) target).onVerifyResponse(response, (String) value);
                break;
        }
    }
}
