/*
 * Turns each tracking call into one CleverTap event. Every public method names its event constant,
 * pairs each argument with a fixed property key, and hands both to push. push builds the property
 * map, skipping null values, and sends it through the default CleverTap instance for the stored
 * context. The helper is a lazily created singleton, so callers use getInstance() and never
 * construct it. All methods share that one context and keep no other state.
 */
package com.zensavan.common.utils.tracking.cleverTap;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.zensavan.common.utils.tracking.events.TrackEvent;

import java.util.HashMap;
import java.util.Map;

import numero.velnovan.MyApplication;

/**
 * Sends the app's CleverTap events: one method per event of CleverTapEventsConstants, its
 * arguments as the event's properties. Without a CleverTap account in the manifest nothing is
 * sent.
 */
public class CleverTapEventLogHelper {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static CleverTapEventLogHelper instance;

    private final Context context;

    private CleverTapEventLogHelper(Context context) {
        this.context = context;
    }

    /**
     * synchronized makes concurrent first calls create a single instance. The context is read from
     * MyApplication.appContext once, at that first call, and kept.
     */
    public static synchronized CleverTapEventLogHelper getInstance() {
        if (instance == null) {
            instance = new CleverTapEventLogHelper(MyApplication.appContext);
        }
        return instance;
    }

    /** keyValues alternates property names and values; null values are left out. */
    private void push(TrackEvent event, Object... keyValues) {
        Map<String, Object> properties = new HashMap<>();
        // Reads the varargs two at a time; a trailing key without a value is ignored, so three
        // arguments give one property.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // A null value drops its key entirely rather than sending a null property.
            if (keyValues[i + 1] != null) {
                properties.put((String) keyValues[i], keyValues[i + 1]);
            }
        }
        // The default instance is looked up on every push rather than cached, and a null result
        // skips only this event.
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(context);
        if (cleverTap != null) {
            cleverTap.pushEvent(event.getCleverTapEvent(), properties);
        }
    }

    public void callingPlanPurchaseFailed(Object category, Object title, Object price, Object paymentMethod, Object pendingPurchase, Object detail) {
        // Sends six properties; any argument passed as null is omitted, so a failure without
        // detail sends five.
        push(CleverTapEventsConstants.callingPlanPurchaseFailed, "category", category, "title", title, "price", price, "paymentMethod", paymentMethod, "pendingPurchase", pendingPurchase, "detail", detail);
    }

    public void clickBuyLocalCredits(Object source, Object country) {
        // A null country sends only the source property.
        push(CleverTapEventsConstants.clickBuyLocalCredits, "source", source, "country", country);
    }

    public void clickCallForwardingIcon() {
        // Events without arguments are pushed with an empty property map.
        push(CleverTapEventsConstants.clickCallForwardingIcon);
    }

    public void clickCallingOfferMinutesList(Object category, Object first, Object second) {
        // first and second are sent under those literal keys, whatever the caller passes in them.
        push(CleverTapEventsConstants.clickCallingOfferMinutesList, "category", category, "first", first, "second", second);
    }

    public void clickCallingPlanBuyButton(Object category, Object title, Object price) {
        push(CleverTapEventsConstants.clickCallingPlanBuyButton, "category", category, "title", title, "price", price);
    }

    public void leaveCallingPlanCheckout(Object category, Object title, Object price, Object paymentMethod) {
        // Uses the same keys as the final-buy event minus the promo pair, so the two line up on
        // category, title, price and paymentMethod.
        push(CleverTapEventsConstants.leaveCallingPlanCheckout, "category", category, "title", title, "price", price, "paymentMethod", paymentMethod);
    }

    public void clickCallingPlanFinalBuyButton(Object category, Object title, Object price, Object paymentMethod, Object hasPromoCode, Object promoCode) {
        // Passing null for promoCode leaves that key out, while hasPromoCode is still sent.
        push(CleverTapEventsConstants.clickCallingPlanFinalBuyButton, "category", category, "title", title, "price", price, "paymentMethod", paymentMethod, "hasPromoCode", hasPromoCode, "promoCode", promoCode);
    }

    public void clickCancelSubscription(Object source, Object numberType, Object country) {
        push(CleverTapEventsConstants.clickCancelSubscription, "source", source, "numberType", numberType, "country", country);
    }

    public void clickDataEsimBuyButton(Object country, Object packageSize) {
        // packageSize is the same key that selectDataEsimPackageSize uses.
        push(CleverTapEventsConstants.clickDataEsimBuyButton, "country", country, "packageSize", packageSize);
    }

    public void clickDataEsimFinalBuyButton(Object locationType, Object country, Object plan, Object paymentMethod, Object hasDiscount, Object dataAllowance, Object unlimited) {
        // Sends seven properties, each value going into the map as the object passed, with no
        // conversion.
        push(CleverTapEventsConstants.clickDataEsimFinalBuyButton, "locationType", locationType, "country", country, "plan", plan, "paymentMethod", paymentMethod, "hasDiscount", hasDiscount, "dataAllowance", dataAllowance, "unlimited", unlimited);
    }

    public void clickDeleteAccount(Object action) {
        push(CleverTapEventsConstants.clickDeleteAccount, "action", action);
    }

    public void clickDialIcon() {
        push(CleverTapEventsConstants.clickDialIcon);
    }

    public void clickFollowUs() {
        push(CleverTapEventsConstants.clickFollowUs);
    }

    public void clickLinkToWebAccount() {
        push(CleverTapEventsConstants.clickLinkToWebAccount);
    }

    public void clickMyPhoneNumbers(Object defaultNumber) {
        // defaultNumber is sent as passed; null sends the event with no properties.
        push(CleverTapEventsConstants.clickMyPhoneNumbers, "defaultNumber", defaultNumber);
    }

    public void clickNotificationIcon() {
        push(CleverTapEventsConstants.clickNotificationIcon);
    }

    public void clickNumeroMoneyIcon(Object source) {
        push(CleverTapEventsConstants.clickNumeroMoneyIcon, "source", source);
    }

    public void clickPhoneNumberBuyButton(Object category, Object country, Object plan, Object documentRequired) {
        // Shares category, country, plan and documentRequired with leavePhoneNumberCheckout and
        // phoneNumberPurchaseFailed, so one purchase can be followed across the three events.
        push(CleverTapEventsConstants.clickPhoneNumberBuyButton, "category", category, "country", country, "plan", plan, "documentRequired", documentRequired);
    }

    public void clickPhoneNumberPlanUpgrade(Object source, Object country) {
        push(CleverTapEventsConstants.clickPhoneNumberPlanUpgrade, "source", source, "country", country);
    }

    public void clickRateApp() {
        push(CleverTapEventsConstants.clickRateApp);
    }

    public void clickRebuyPhoneNumber() {
        push(CleverTapEventsConstants.clickRebuyPhoneNumber);
    }

    public void clickRebuyPhoneNumberAvailabilityPopup(Object result) {
        // result is the only property; a null result sends a bare event.
        push(CleverTapEventsConstants.clickRebuyPhoneNumberAvailabilityPopup, "result", result);
    }

    public void clickReferralTab(Object source) {
        push(CleverTapEventsConstants.clickReferralTab, "source", source);
    }

    public void clickSettingsIcon() {
        push(CleverTapEventsConstants.clickSettingsIcon);
    }

    public void clickSmsIcon() {
        push(CleverTapEventsConstants.clickSmsIcon);
    }

    public void clickVoicemailIcon() {
        push(CleverTapEventsConstants.clickVoicemailIcon);
    }

    public void clickWhatsappNotSupportedBanner(Object source) {
        push(CleverTapEventsConstants.clickWhatsappNotSupportedBanner, "source", source);
    }

    public void dataEsimPurchaseFailed(Object locationType, Object country, Object plan, Object validity, Object paymentMethod, Object hasDiscount, Object dataAllowance, Object unlimited) {
        // Adds validity to the seven final-buy keys, for eight properties in all.
        push(CleverTapEventsConstants.dataEsimPurchaseFailed, "locationType", locationType, "country", country, "plan", plan, "validity", validity, "paymentMethod", paymentMethod, "hasDiscount", hasDiscount, "dataAllowance", dataAllowance, "unlimited", unlimited);
    }

    public void leaveDataEsimCheckout(Object locationType, Object country, Object plan, Object paymentMethod) {
        // Uses four of the final-buy keys, without the discount or allowance details.
        push(CleverTapEventsConstants.leaveDataEsimCheckout, "locationType", locationType, "country", country, "plan", plan, "paymentMethod", paymentMethod);
    }

    public void leavePhoneNumberCheckout(Object category, Object country, Object plan, Object documentRequired, Object paymentMethod) {
        // Adds paymentMethod to the four keys of the buy-button event.
        push(CleverTapEventsConstants.leavePhoneNumberCheckout, "category", category, "country", country, "plan", plan, "documentRequired", documentRequired, "paymentMethod", paymentMethod);
    }

    public void phoneNumberPurchaseFailed(Object category, Object country, Object plan, Object documentRequired, Object number, Object title, Object paymentMethod, Object error) {
        // Sends eight properties; number, title and error are the ones only this phone-number
        // event carries.
        push(CleverTapEventsConstants.phoneNumberPurchaseFailed, "category", category, "country", country, "plan", plan, "documentRequired", documentRequired, "number", number, "title", title, "paymentMethod", paymentMethod, "error", error);
    }

    public void selectCallingPlanAmount(Object category, Object title, Object price) {
        // Uses the same three keys as the buy-button event, so amount selection and purchase line
        // up on category, title and price.
        push(CleverTapEventsConstants.selectCallingPlanAmount, "category", category, "title", title, "price", price);
    }

    public void selectCallingPlanPaymentMethod(Object category, Object title, Object price, Object paymentMethod) {
        // Adds paymentMethod to the three plan keys.
        push(CleverTapEventsConstants.selectCallingPlanPaymentMethod, "category", category, "title", title, "price", price, "paymentMethod", paymentMethod);
    }

    public void selectCallingPlanCategory(Object category) {
        push(CleverTapEventsConstants.selectCallingPlanCategory, "category", category);
    }

    public void selectCallingPlanSubcategory(Object category, Object subcategory) {
        // Sends the parent category alongside the subcategory.
        push(CleverTapEventsConstants.selectCallingPlanSubcategory, "category", category, "subcategory", subcategory);
    }

    public void selectCameraPermission(Object choice) {
        // choice is passed through untouched, with no mapping in the helper.
        push(CleverTapEventsConstants.selectCameraPermission, "choice", choice);
    }

    public void selectCameraPermissionDeniedPopupAction(Object action) {
        push(CleverTapEventsConstants.selectCameraPermissionDeniedPopupAction, "action", action);
    }

    public void selectDataEsimCountry(Object country) {
        push(CleverTapEventsConstants.selectDataEsimCountry, "country", country);
    }

    public void selectDataEsimPackageSize(Object packageSize) {
        push(CleverTapEventsConstants.selectDataEsimPackageSize, "packageSize", packageSize);
    }

    public void selectMicrophonePermission(Object allowed) {
        // allowed is the sole property, and null omits it.
        push(CleverTapEventsConstants.selectMicrophonePermission, "allowed", allowed);
    }

    public void selectNumberForCall(Object source, Object country, Object numberType, Object hidden) {
        // Sends four properties; hidden is sent even when false, since only null values are
        // dropped.
        push(CleverTapEventsConstants.selectNumberForCall, "source", source, "country", country, "numberType", numberType, "hidden", hidden);
    }

    public void selectPhoneNumberCategory(Object category) {
        push(CleverTapEventsConstants.selectPhoneNumberCategory, "category", category);
    }

    public void selectPhoneNumberCountry(Object category, Object country) {
        // Carries the category already sent by selectPhoneNumberCategory together with the
        // country.
        push(CleverTapEventsConstants.selectPhoneNumberCountry, "category", category, "country", country);
    }

    public void selectPhoneNumberUsageType(Object usageType) {
        push(CleverTapEventsConstants.selectPhoneNumberUsageType, "usageType", usageType);
    }

    public void viewEsimNotSupportedPopup(Object action, Object source) {
        // With both action and source null, the popup view is still counted as a bare event.
        push(CleverTapEventsConstants.viewEsimNotSupportedPopup, "action", action, "source", source);
    }

    public void viewHomePage() {
        // Sends no properties, so the event counts only by its name.
        push(CleverTapEventsConstants.viewHomePage);
    }

    public void viewHomePage2() {
        push(CleverTapEventsConstants.viewHomePage2);
    }

    public void viewLinkToWebAccountPopup(Object action) {
        push(CleverTapEventsConstants.viewLinkToWebAccountPopup, "action", action);
    }

    public void viewLocalNumberRequiredPopup(Object category, Object planId, Object planName, Object action) {
        // planId and planName go under separate keys, so either can be null without losing the
        // other.
        push(CleverTapEventsConstants.viewLocalNumberRequiredPopup, "category", category, "planId", planId, "planName", planName, "action", action);
    }

    public void viewLocalRateNumberPopup(Object action, Object source, Object numberType, Object type) {
        push(CleverTapEventsConstants.viewLocalRateNumberPopup, "action", action, "source", source, "numberType", numberType, "type", type);
    }

    public void viewManageNumberPopup(Object numberType, Object action) {
        push(CleverTapEventsConstants.viewManageNumberPopup, "numberType", numberType, "action", action);
    }

    public void viewPhoneNumberArea(Object category, Object country) {
        push(CleverTapEventsConstants.viewPhoneNumberArea, "category", category, "country", country);
    }

    public void viewPhoneNumberSubsPlanPage(Object category, Object country, Object localPlan) {
        // localPlan is sent as passed, alongside category and country.
        push(CleverTapEventsConstants.viewPhoneNumberSubsPlanPage, "category", category, "country", country, "localPlan", localPlan);
    }

    public void viewRegistrationPage() {
        // Sends a bare event, like the other no-argument views.
        push(CleverTapEventsConstants.viewRegistrationPage);
    }

    public void viewUpgradeAlertPopup(Object action, Object source, Object country) {
        push(CleverTapEventsConstants.viewUpgradeAlertPopup, "action", action, "source", source, "country", country);
    }

    public void viewWhatsappCompatibilityNoticePopup(Object category, Object country, Object plan, Object documentRequired, Object action) {
        // Sends five properties: the four phone-number keys of the buy-button event plus action.
        push(CleverTapEventsConstants.viewWhatsappCompatibilityNoticePopup, "category", category, "country", country, "plan", plan, "documentRequired", documentRequired, "action", action);
    }
}
