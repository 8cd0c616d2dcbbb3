/*
 * Handles the WhatsApp-compatibility notice on the GalteNia screen. Showing, dismissing and
 * retrying each log the same popup event, with the action "exit", "continue" or
 * "clicked_buy_whatsapp_number". Dismissing then continues to the payment flow, and retrying opens
 * the mobile-number list. Confirming buys the number with balance through
 * BuyNumberWithBalanceTask, whose result reaches GalteNiaCallbacks with code 12.
 */
package app.galtenia.dialogs;

import com.zensavan.common.utils.tracking.cleverTap.CleverTapEventLogHelper;

import app.core3.ArabicTextUtils;
import offers.ConfirmationListener;
import numero.api.BuyNumberRequest;
import numero.api.BuyNumberWithBalanceTask;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.velnovan.numbers.details.GalteNia;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;

public final class WhatsappNoticeListener implements ConfirmationListener, DialogActionListener {
    public final GalteNia outer;

    @Override
    public void onShown() {
        // The event calls read category and country without null checks, so both must be set
        // whenever the notice is shown, dismissed or retried.
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(outer.category.getName(), outer.country.code,
            ArabicTextUtils.getPeriodKey(outer.selectedPrice), outer.docDataRequired, "exit");
    }

    /**
     * Cancelling neither logs an event nor changes the screen.
     */
    @Override
    public void onCancelClicked() {
    }

    @Override
    public void onDismissed() {
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(outer.category.getName(), outer.country.code,
            ArabicTextUtils.getPeriodKey(outer.selectedPrice), outer.docDataRequired, "continue");
        outer.startPaymentFlow();
    }

    @Override
    public void onConfirmClicked() {
        String offerId = outer.offerId;
        // quantity is always "1"; the number is sent without its plus, and null additional data
        // becomes empty.
        BuyNumberRequest request = new BuyNumberRequest();
        request.areaId = outer.areaId;
        request.countryId = outer.countryId;
        request.quantity = "1";
        request.number = outer.didNumber.replace("+", "");
        String additionalData = outer.additionalData;
        request.additionalData = additionalData != null ? additionalData : "";
        request.offerId = offerId;
        DalreMexForNumber localPlan = outer.localPlan;
        // localPlanId and categoryId are set only when a plan or category exists, and documentId
        // only when it is non-null; otherwise they keep the request's initial values.
        if (localPlan != null) {
            request.localPlanId = localPlan.id;
        }
        PhoneNumbersCategory category = outer.category;
        if (category != null) {
            request.categoryId = category.getId();
        }
        String documentId = outer.documentId;
        if (documentId != null) {
            request.documentId = GalteNia.emptyIfNull(documentId);
        }
        request.planDuration = GalteNia.emptyIfNull(outer.planDuration);
        // Progress is shown before the task starts. Its result goes to GalteNiaCallbacks with
        // code 12.
        outer.showProgress();
        (outer.buyNumberTask = new BuyNumberWithBalanceTask(outer, request)).listener = new GalteNiaCallbacks(outer, 12);
    }

    @Override
    public void onRetry() {
        CleverTapEventLogHelper.getInstance().viewWhatsappCompatibilityNoticePopup(outer.category.getName(), outer.country.code,
            ArabicTextUtils.getPeriodKey(outer.selectedPrice), outer.docDataRequired, "clicked_buy_whatsapp_number");
        outer.openMobileNumbers();
    }

    public WhatsappNoticeListener(GalteNia _outer) {
        super();
        outer = _outer;
    }
}
