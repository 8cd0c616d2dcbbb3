/*
 * Bottom-sheet dialog that presents one eSIM offer and starts its purchase. onCreateView binds the
 * views, builds a PaymentSheetHelper whose results go to a PurchaseResultListener, turns on the
 * loading state and creates the offer request with a mode-0 PaymentCallback. That callback later
 * stores the plan in offer and fills the views. The action button opens a payment-option dialog
 * for that offer. The payment-intent request that ReCaptchaCallback stores in paymentTask answers
 * to a mode-1 PaymentCallback, which presents the payment sheet. onDestroyView stops both
 * requests.
 */
package app.cyvaria;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.stripe.android.paymentsheet.PaymentSheet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import numero.velnovan.pakcages.details.options.PriceDetails;

import org.linphone.R;

import app.ui3.BaseBottomSheetDialog;
import numero.app.delegates.MultiTypeDelegate;
import app.esim.model.EsimPlan;
import app.holder.TaggedHolder;
import payment.PaymentResultCallback;
import payment.PaymentSheetHelper;
import app.paymentoptions.OfferCategory;
import app.paymentoptions.PackageType;
import app.paymentoptions.PayOptionDialog;
import app.paymentoptions.PaymentMethod2;
import requests.PaymentIntentRequest;
import requests.WorldCupOfferRequest;

public class CyvaRiaDialog extends BaseBottomSheetDialog implements View.OnClickListener {

    public View closeButton;
    public Button actionButton;
    public TextView titleView, subtitleView, bundleTitleView, yearView, pricePanel;
    public TextView phoneLabel, phoneValue, dataLabel, dataValue, minutesLabel, minutesValue;
    public LinearLayout contentContainer;
    public ProgressBar loadingView;

    /**
     * Plan from the offer response. It stays null until a mode-0 PaymentCallback succeeds, and
     * while it is null the action button does nothing.
     */
    public EsimPlan offer;
    public PaymentSheetHelper paymentSheetHelper;
    public WorldCupOfferRequest priceTask;
    /**
     * Set by ReCaptchaCallback once a token is obtained, so that onDestroyView can shut its
     * executor down.
     */
    public PaymentIntentRequest paymentTask;

    /**
     * Holds three flag slots in layout order. PaymentCallback fills them by country index and
     * hides the rest.
     */
    public CircleImageView[] flagViews;

    /**
     * Copies a holder into a label/value pair. The secondary text goes to the label and the
     * primary text to the value, each only when it is not blank; otherwise the text from the
     * layout stays. A null holder leaves both views unchanged.
     */
    public static void fillPriceLabels(TextView labelView, TextView valueView, TaggedHolder value) {
        if (value == null) {
            return;
        }
        labelView.setText(firstNonBlank((String) value.secondary, labelView.getText().toString()));
        valueView.setText(firstNonBlank((String) value.primary, valueView.getText().toString()));
    }

    /**
     * Falls back when first is null or only whitespace. For example, ("  ", "0") gives "0" and
     * ("9.99", "0") gives "9.99".
     */
    public static String firstNonBlank(String first, String fallback) {
        if (first != null && !first.trim().isEmpty()) {
            return first;
        }
        return fallback;
    }

    /**
     * While loading, shows the spinner, dims the content to 45% opacity and disables the action
     * button, so a purchase cannot be started twice. Each view is checked for null, so this can be
     * called before onCreateView has bound them.
     */
    public final void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        if (contentContainer != null) {
            contentContainer.setAlpha(loading ? 0.45f : 1f);
        }
        if (actionButton != null) {
            actionButton.setEnabled(!loading);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == actionButton && getActivity() != null && offer != null) {
            ArrayList<PaymentMethod2> paymentMethods = new ArrayList<PaymentMethod2>();
            // Only one payment method is offered.
            paymentMethods.add(PaymentMethod2.Strip);

            PriceDetails priceDetails = new PriceDetails();
            // A blank price is passed on as "0".
            priceDetails.europePrice = firstNonBlank(offer.price, "0");

            PayOptionDialog payOptionDialog = PayOptionDialog.newInstanceWithoutPromo(
                    paymentMethods,
                    priceDetails,
                    false,
                    OfferCategory.Default,
                    PackageType.Subscription_With_Just_emil
            );
            // The option dialog reports back through a MultiTypeDelegate bound to this dialog with
            // kind 17.
            payOptionDialog.paymentListener = new MultiTypeDelegate(this, 17);
            // Shown through the child fragment manager, so its lifetime is tied to this dialog.
            payOptionDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fifa_world_cup_offer, container, false);

        closeButton = view.findViewById(R.id.close_btn);
        actionButton = view.findViewById(R.id.action_btn);
        contentContainer = view.findViewById(R.id.world_cup_content_container);
        loadingView = view.findViewById(R.id.loading_view);
        titleView = view.findViewById(R.id.world_cup_title);
        subtitleView = view.findViewById(R.id.world_cup_subtitle);
        bundleTitleView = view.findViewById(R.id.world_cup_bundle_title);
        yearView = view.findViewById(R.id.world_cup_year);
        phoneLabel = view.findViewById(R.id.phone_label);
        phoneValue = view.findViewById(R.id.phone_value);
        dataLabel = view.findViewById(R.id.data_label);
        dataValue = view.findViewById(R.id.data_value);
        minutesLabel = view.findViewById(R.id.minutes_label);
        minutesValue = view.findViewById(R.id.minutes_value);
        pricePanel = view.findViewById(R.id.price_panel);
        flagViews = new CircleImageView[]{
                view.findViewById(R.id.country_flag_1),
                view.findViewById(R.id.country_flag_2),
                view.findViewById(R.id.country_flag_3)
        };

        closeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // The Stripe PaymentSheet registers an activity-result launcher, so it has to be built
        // while the fragment is being created, not on click.
        if (getActivity() != null) {
            PurchaseResultListener listener = new PurchaseResultListener(this);
            PaymentSheetHelper helper = new PaymentSheetHelper();
            helper.context = requireContext();
            helper.listener = listener;
            helper.paymentSheet = new PaymentSheet(this, new PaymentResultCallback(helper));
            paymentSheetHelper = helper;
        }

        // Loading stays on until the offer response clears it. Without an activity no request is
        // created, so loading is turned off at once.
        setLoading(true);
        if (getActivity() == null) {
            setLoading(false);
        } else {
            priceTask = new WorldCupOfferRequest(getActivity());
            priceTask.listener = new PaymentCallback(this, 0);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops pending work so its callbacks do not run against a torn-down view. shutdownNow
        // interrupts the payment request's executor.
        if (priceTask != null) {
            priceTask.cancel();
        }
        if (paymentTask != null) {
            paymentTask.executor.shutdownNow();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the bottom-sheet container transparent so that only the layout's own background
        // shows.
        View parent = (View) view.getParent();
        if (parent != null) {
            parent.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, CyvaRiaDialog.class.getSimpleName());
    }

}
