/*
 * Loads a hidden offer by its token when the view is created, shows what it sells and what it
 * gives, and lets the user pay for it. onCreate reads the token and builds the PaymentSheet, and
 * onCreateView starts an OfferDetailsRepository whose reply goes to showOffer. showOffer enables
 * the claim button once a usable offer arrives. claim asks PaymentRepository for a payment intent
 * and presents it in the sheet. onPaymentResult closes the dialog on completion and re-enables the
 * button otherwise, and onDestroyView cancels the details request and stops the payment executor.
 */
package offers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.stripe.android.paymentsheet.PaymentSheet;
import com.stripe.android.paymentsheet.PaymentSheetResult;

import app.draromex.HiddenOffer;
import app.model.BaseResponse2;
import esim.purchase.PaymentIntent;
import numero.api.offer.OfferDetailsRepository;
import numero.api.offer.PaymentParams;
import numero.api.offer.PaymentRepository;
import numero.api.offer.PaymentIntentTask;

import org.linphone.R;

/**
 * The hidden offer that a link's "offerToken" names: shows what it sells and what it gives, and
 * claims it by paying for it with Stripe under that token.
 */
public class OfferTokenDialog extends DialogFragment {
    public HiddenOffer offer;
    private String offerToken;
    private OfferDetailsRepository detailsRequest;
    private PaymentRepository paymentRequest;
    private PaymentSheet paymentSheet;
    private TextView productView, giftView;
    private ProgressBar loadingView;
    private Button claimButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when the dialog is shown without arguments; a missing
        // "offerToken" key gives null.
        offerToken = requireArguments().getString("offerToken");
        // PaymentSheet registers for an activity result, so it has to be built here, before the
        // fragment is started.
        paymentSheet = new PaymentSheet(this, this::onPaymentResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_offer_token, container, false);
        productView = view.findViewById(R.id.offer_token_product);
        giftView = view.findViewById(R.id.offer_token_gift);
        loadingView = view.findViewById(R.id.offer_token_loading);
        claimButton = view.findViewById(R.id.offer_token_claim);
        claimButton.setOnClickListener(v -> claim());
        detailsRequest = new OfferDetailsRepository(requireActivity().getApplication(), offerToken);
        // A new request is made on every view creation, so a recreated view loads the offer again.
        detailsRequest.listener = this::showOffer;
        return view;
    }

    private void showOffer(BaseResponse2 response) {
        loadingView.setVisibility(View.GONE);
        // Null, failed or wrongly typed replies all show the unavailable text and leave the claim
        // button untouched.
        if (response == null || !response.isSuccess() || !(response.data instanceof HiddenOffer)) {
            productView.setText(R.string.offer_token_unavailable);
            return;
        }
        offer = (HiddenOffer) response.data;
        if (offer.getTargetProduct() != null) {
            // Any type other than the three listed reads as a phone number offer. With no target
            // product, the product text stays as the layout sets it.
            switch (offer.getTargetProduct().resolveType()) {
                case DataEsim: productView.setText(R.string.offer_product_data_esim); break;
                case LormeTro: productView.setText(R.string.offer_product_full_esim); break;
                case CallingCreditOffers: productView.setText(R.string.offer_product_calling_credit); break;
                default: productView.setText(R.string.offer_product_phone_number);
            }
        }
        // The gift line is set only when the gift carries a balance; the amount goes in through
        // String.valueOf, so it reads as its type prints.
        if (offer.getGiftProduct() != null && offer.getGiftProduct().getBalance() != null) {
            giftView.setText(getString(R.string.offer_token_gift, String.valueOf(offer.getGiftProduct().getBalance().getAmount())));
        }
        claimButton.setEnabled(true);
    }

    /** Asks the backend for a payment intent of this offer, then pays it in Stripe's sheet. */
    private void claim() {
        // Disabled at once, so a second tap cannot start a second payment request while the first
        // is running.
        claimButton.setEnabled(false);
        loadingView.setVisibility(View.VISIBLE);
        // A new repository is made per claim, and the field keeps only the latest one, which is
        // the one onDestroyView stops.
        paymentRequest = new PaymentRepository(requireContext());
        paymentRequest.params = new PaymentParams();
        paymentRequest.params.offerToken = offerToken;
        paymentRequest.listener = response -> {
            loadingView.setVisibility(View.GONE);
            if (response != null && response.isSuccess() && response.data instanceof PaymentIntent) {
                // The backend's client secret drives the sheet, and the configuration shows the
                // app's name as the merchant.
                paymentSheet.presentWithPaymentIntent(((PaymentIntent) response.data).clientSecret,
                        new PaymentSheet.Configuration(getString(R.string.app_name)));
            } else {
                // A failed or unusable reply re-enables the button so the user can try again.
                claimButton.setEnabled(true);
            }
        };
        paymentRequest.executor.execute(new PaymentIntentTask(paymentRequest, 0));
    }

    private void onPaymentResult(PaymentSheetResult result) {
        if (result instanceof PaymentSheetResult.Completed) {
            // Only a completed payment closes the dialog; canceled and failed results keep it
            // open. dismissAllowingStateLoss still works if the result arrives after state was
            // saved.
            dismissAllowingStateLoss();
        } else {
            claimButton.setEnabled(true);
        }
    }

    @Override
    public void onDestroyView() {
        // Both fields are null-checked because the details request exists only after onCreateView
        // and the payment request only after a claim.
        if (detailsRequest != null) detailsRequest.cancel();
        if (paymentRequest != null) paymentRequest.executor.shutdownNow();
        super.onDestroyView();
    }
}
