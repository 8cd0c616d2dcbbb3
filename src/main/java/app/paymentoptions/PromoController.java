/*
 * Runs the promo-code section of the payment dialog. The constructor wires the input, redeem, edit
 * and terms buttons and sets their starting state from any code passed in. One click handler
 * serves all three buttons and tells them apart by view identity. Redeeming reads the typed code
 * into promoCode and builds a validator from the referral code, offer category, user and phone
 * number. It then shows the spinner and attaches a callback holding this controller and the code.
 * The terms button works only once holder is set, because it reads the terms from the dialog held
 * there.
 */
package app.paymentoptions;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bridge.DelegateHolder;
import app.promo.PromoValidator;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.assistant.callbacks.MultiCallback;

import org.linphone.R;

public final class PromoController implements View.OnClickListener {

    public final TextView errorView;

    public final LinearLayout promoContainer;

    public final String phoneNumber;

    public final String referralCode;

    public final String userId;

    public final OfferCategory offerType;

    public final TextView titleView;

    public final ProgressBar progressBar;

    public final EditText promoInput;

    public final Button redeemButton;

    public final View promoCodeButton;

    public final ImageView editButton;

    /**
     * Starts as the code passed in and is overwritten with the input text on each redeem click.
     */
    public String promoCode;

    /**
     * Set from outside after construction. While it is null, the terms button does nothing.
     */
    public DelegateHolder holder;

    public PromoController(View view, String referralCode, String promoCode, PromoCodeTerms promoCodeTerms, boolean allowEdit, OfferCategory offerType, String userId, String phoneNumber) {

        this.referralCode = referralCode;

        this.promoCode = promoCode;

        this.offerType = offerType;

        this.userId = userId;

        this.phoneNumber = phoneNumber;

        progressBar = view.findViewById(R.id.loading);

        promoInput = view.findViewById(R.id.promo_code_value);

        redeemButton = view.findViewById(R.id.redeem_btn);

        titleView = view.findViewById(R.id.promo_title);

        promoCodeButton = view.findViewById(R.id.promo_code_btn);
        promoCodeButton.setOnClickListener(this);

        editButton = view.findViewById(R.id.edit_promo);

        redeemButton.setOnClickListener(this);

        editButton.setOnClickListener(this);

        promoContainer = view.findViewById(R.id.promo_code_container);

        errorView = view.findViewById(R.id.error);

        String currentCode = this.promoCode;
        // With no preset code, the user must type one: redeem is shown but disabled, and the input
        // is editable.
        if (currentCode == null || currentCode.isEmpty()) {

            redeemButton.setVisibility(View.VISIBLE);
            redeemButton.setEnabled(false);
            editButton.setVisibility(View.GONE);
            promoInput.setEnabled(true);
        } else {

            // A preset code fills the input and hides redeem. allowEdit decides whether the input
            // stays editable and whether the edit button is offered.
            redeemButton.setVisibility(View.GONE);
            promoInput.setText("" + this.promoCode);
            if (allowEdit) {
                promoInput.setEnabled(true);
                editButton.setVisibility(View.VISIBLE);
            } else {
                promoInput.setEnabled(false);
                editButton.setVisibility(View.GONE);
            }
        }
        // The watcher is added after any preset text is set, so filling in a preset code here does
        // not reach it.
        promoInput.addTextChangedListener(new MultiTextWatcher(this, 1));
        progressBar.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        if (offerType == OfferCategory.DataESIM) {
            titleView.setText(R.string.apply_promo_referral_code);
        } else {
            titleView.setText(R.string.apply_promo_1);
        }
        // Only whether terms were passed matters here. The terms shown on click are read from the
        // dialog instead.
        if (promoCodeTerms != null) {
            promoCodeButton.setVisibility(View.VISIBLE);
        } else {
            promoCodeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {

        // Edit shows redeem again in its disabled state and hides itself. It does not change
        // whether the input is enabled.
        if (view == editButton) {

            redeemButton.setVisibility(View.VISIBLE);
            redeemButton.setEnabled(false);
            editButton.setVisibility(View.GONE);
            return;
        }
        if (view == promoCodeButton) {
            DelegateHolder delegateHolder = this.holder;
            if (delegateHolder != null) {
                PayOptionDialog payOptionDialog = (PayOptionDialog) delegateHolder.delegate;

                // When the dialog holds no terms, the click only writes a log line.
                if (payOptionDialog.promoCodeTerms != null) {
                    PromoCodeTermsDialog promoCodeTermsDialog = new PromoCodeTermsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("promoCodeTerms", payOptionDialog.promoCodeTerms);
                    promoCodeTermsDialog.setArguments(bundle);
                    promoCodeTermsDialog.show(payOptionDialog.getChildFragmentManager(), "PromoCodeTermsDialog");
                } else {
                    Log.d("promoCode", "onPromoCodeTermsBtnClicked: promoCodeTerms is null");
                }
            }
            return;
        }
        // Any view other than the three buttons is ignored.
        if (view != redeemButton) {
            return;
        }
        this.promoCode = promoInput.getText().toString();
        Context context = redeemButton.getContext();
        String phoneNumber = this.phoneNumber;
        String userId = this.userId;
        String promoCode = this.promoCode;
        PromoValidator promoValidator = new PromoValidator(context, this.referralCode, promoCode, this.offerType, userId, phoneNumber);
        progressBar.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);

        // The validator gets its listener only after the spinner shows and the old error is
        // hidden. The callback receives the code as it was read at this click.
        promoValidator.listener = new MultiCallback(3, this, promoCode);
    }
}
