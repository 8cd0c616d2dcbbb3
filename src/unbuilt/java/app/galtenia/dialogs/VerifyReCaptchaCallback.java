/*
 * Receives the reCAPTCHA result for a phone-number purchase and, when the token is non-empty,
 * starts the payment. Both payment routes copy the same activity fields into a PaymentDetails and
 * attach the token and the captured payment data. Each then shows a non-cancelable please-wait
 * dialog, creates the payment object, stores it on the activity and gives it a
 * PhoneNumberCheckoutListener. purchaseTrigger picks the route: StartButton builds a
 * PhoneNumberPayment and Strip builds a PhoneNumberPaymentIntent. With any other trigger, a
 * successful check does nothing beyond logging.
 */
package app.galtenia.dialogs;

import app.payment.PhoneNumberPayment;
import app.paymentoptions.PaymentMethod2;
import app.ui3.LoadingDialogFactory;

import billing.PaymentDetails;

import com.zensavan.common.utils.VerifyReCaptcha;

import esim.purchase.PhoneNumberPaymentIntent;

import numero.api.data_packages.promo.PromoCodeDetails;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.notify.image.Formatter2;
import numero.velnovan.numbers.details.GalteNiaForMobileAndTollFreeNumbersActivity;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;
import numero.velnovan.pakcages.details.options.PaymentUserData;

import org.linphone.R;
import org.linphone.mediastream.Log;

    public final class VerifyReCaptchaCallback implements VerifyReCaptcha.VerifyReCaptchaListener {
        public final PaymentUserData paymentData;
        public final PaymentMethod2 purchaseTrigger;
        public final GalteNiaForMobileAndTollFreeNumbersActivity activity;
        public final String phoneNumber;
        public final PromoCodeDetails promoCode;

        public VerifyReCaptchaCallback(GalteNiaForMobileAndTollFreeNumbersActivity activity, PaymentMethod2 purchaseTrigger, String phoneNumber, PaymentUserData paymentData, PromoCodeDetails promoCode) {
            this.activity = activity;
            this.purchaseTrigger = purchaseTrigger;
            this.phoneNumber = phoneNumber;
            this.paymentData = paymentData;
            this.promoCode = promoCode;
        }

        @Override
        public final void onFailed(String str) {
            // A failed check is only logged; no dialog is shown and no payment starts.
            Log.d(new String[]{Formatter2.format("verifyRecaptcha error-->", str)});
        }

        @Override
        public final void onSuccess(String responseToken) {
            String token = responseToken;
            Log.d(new String[]{Formatter2.format("verifyRecaptcha mUserResponseToken-->", token)});
            // An empty token is logged and then nothing else happens.
            if (!token.isEmpty()) {
                PaymentMethod2 paymentMethod2 = PaymentMethod2.StartButton;
                String phone = phoneNumber;
                GalteNiaForMobileAndTollFreeNumbersActivity galteNiaForMobileAndTollFreeNumbersActivity = activity;
                PaymentMethod2 trigger = purchaseTrigger;
                PaymentUserData paymentData = this.paymentData;
                PromoCodeDetails promoCode = this.promoCode;
                if (trigger == paymentMethod2) {
                    // Every plus sign is removed from the activity's number before it becomes
                    // PaymentDetails.number, so +123 is sent as 123. The phoneNumber captured by
                    // the constructor goes unchanged into phone.
                    String replace = galteNiaForMobileAndTollFreeNumbersActivity.phoneNumber.replace("+", "");
                    // The activity's selected items and price list are cleared before the request
                    // is built.
                    galteNiaForMobileAndTollFreeNumbersActivity.selectedItems.clear();
                    galteNiaForMobileAndTollFreeNumbersActivity.pricesList.clear();
                    String id;
                    PhoneNumbersCategory phoneNumbersCategory = galteNiaForMobileAndTollFreeNumbersActivity.category;
                    // A missing category or category id becomes an empty categoryId instead of
                    // null.
                    if (phoneNumbersCategory != null && phoneNumbersCategory.getId() != null) {
                        id = galteNiaForMobileAndTollFreeNumbersActivity.category.getId();
                    } else {
						id = "";
					}
                    String id2;
                    DalreMexForNumber dalreMexForNumber = galteNiaForMobileAndTollFreeNumbersActivity.selectedPlan;
                    // Likewise, a missing plan or plan id gives an empty planId; the assignment
                    // inside the condition reads id only once.
                    if (dalreMexForNumber == null || (id2 = dalreMexForNumber.id) == null) {
						id2 = "";
					}
                    // PaymentDetails(0) is filled field by field, and any field not set below
                    // keeps what that constructor gave it.
                    PaymentDetails paymentDetails = new PaymentDetails(0);
                    paymentDetails.number = replace;
                    paymentDetails.countryId = galteNiaForMobileAndTollFreeNumbersActivity.countryId;
                    paymentDetails.categoryId = id;
                    paymentDetails.areaId = galteNiaForMobileAndTollFreeNumbersActivity.areaId;
                    paymentDetails.planId = id2;
                    paymentDetails.paymentData = paymentData;
                    paymentDetails.captchaToken = token;
                    paymentDetails.phone = phone;
                    paymentDetails.documentRequired = galteNiaForMobileAndTollFreeNumbersActivity.documentRequired;

                    String emptyIfNull = galteNiaForMobileAndTollFreeNumbersActivity.promoCode;
                    // The activity's promo code is copied through emptyIfNull only when it is
                    // non-null. A null code leaves promoCode as constructed.
                    if (emptyIfNull != null) {
                        paymentDetails.promoCode = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(emptyIfNull);
                    }
                    // The discount code comes from the captured PromoCodeDetails and is copied
                    // only when its d string is non-null and non-empty.
                    if (promoCode != null) {
                        String str = promoCode.d;
                        if (str != null && !str.isEmpty()) {
                            paymentDetails.discountCode = promoCode.d;
                        }
                    }

                    paymentDetails.documentType = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(galteNiaForMobileAndTollFreeNumbersActivity.documentType);
                    // The progress dialog is stored on the activity as pendingDialog and shown,
                    // then made non-cancelable before the payment object is created.
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog = LoadingDialogFactory.createProgressDialog(
                            galteNiaForMobileAndTollFreeNumbersActivity.context, galteNiaForMobileAndTollFreeNumbersActivity.context.getString(R.string.please_wait)
                    );
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog.show();
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog.setCancelable(false);
                    // The payment object is kept on the activity as phonePayment, and its listener
                    // is attached only after construction.
                    PhoneNumberPayment phoneNumberPayment = new PhoneNumberPayment(galteNiaForMobileAndTollFreeNumbersActivity, paymentDetails);
                    galteNiaForMobileAndTollFreeNumbersActivity.phonePayment = phoneNumberPayment;
                    // This route passes 10 to the checkout listener; the Strip route passes 8.
                    PhoneNumberCheckoutListener phoneNumberCheckoutListener = new PhoneNumberCheckoutListener(galteNiaForMobileAndTollFreeNumbersActivity, 10);
                    phoneNumberPayment.listener = phoneNumberCheckoutListener;
                }
                // A separate if rather than an else, but trigger cannot equal both values, so at
                // most one route runs.
                if (trigger == PaymentMethod2.Strip) {
                    // Same steps as the StartButton route, with the same plus-sign removal and
                    // empty-id defaults.
                    String replace2 = galteNiaForMobileAndTollFreeNumbersActivity.phoneNumber.replace("+", "");
                    galteNiaForMobileAndTollFreeNumbersActivity.selectedItems.clear();
                    galteNiaForMobileAndTollFreeNumbersActivity.pricesList.clear();
					String id3;
                    PhoneNumbersCategory phoneNumbersCategory2 = galteNiaForMobileAndTollFreeNumbersActivity.category;
                    if (phoneNumbersCategory2 != null && phoneNumbersCategory2.getId() != null) {
                        id3 = galteNiaForMobileAndTollFreeNumbersActivity.category.getId();
                    } else {
						id3 = "";
					}
                    String id4;
                    DalreMexForNumber dalreMexForNumber3 = galteNiaForMobileAndTollFreeNumbersActivity.selectedPlan;
                    if (dalreMexForNumber3 == null || (id4 = dalreMexForNumber3.id) == null) {
						id4 = "";
					}
                    PaymentDetails paymentDetails2 = new PaymentDetails(0);
                    paymentDetails2.number = replace2;
                    paymentDetails2.countryId = galteNiaForMobileAndTollFreeNumbersActivity.countryId;
                    paymentDetails2.categoryId = id3;
                    paymentDetails2.areaId = galteNiaForMobileAndTollFreeNumbersActivity.areaId;
                    paymentDetails2.planId = id4;
                    paymentDetails2.paymentData = paymentData;
                    paymentDetails2.captchaToken = token;
                    paymentDetails2.phone = phone;
                    paymentDetails2.documentRequired = galteNiaForMobileAndTollFreeNumbersActivity.documentRequired;

                    String emptyIfNull2 = galteNiaForMobileAndTollFreeNumbersActivity.promoCode;
                    if (emptyIfNull2 != null) {
                        paymentDetails2.promoCode = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(emptyIfNull2);
                    }
                    if (promoCode != null) {
                        String str2 = promoCode.d;
                        if (str2 != null && !str2.isEmpty()) {
                            paymentDetails2.discountCode = promoCode.d;
                        }
                    }

                    paymentDetails2.documentType = GalteNiaForMobileAndTollFreeNumbersActivity.emptyIfNull(galteNiaForMobileAndTollFreeNumbersActivity.documentType);
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog = LoadingDialogFactory.createProgressDialog(
                            galteNiaForMobileAndTollFreeNumbersActivity.context, galteNiaForMobileAndTollFreeNumbersActivity.context.getString(R.string.please_wait));
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog.show();
                    galteNiaForMobileAndTollFreeNumbersActivity.pendingDialog.setCancelable(false);
                    // Here the payment is a PhoneNumberPaymentIntent stored as paymentIntent, and
                    // the listener goes into its callback field.
                    PhoneNumberPaymentIntent phoneNumberPaymentIntent = new PhoneNumberPaymentIntent(
                            galteNiaForMobileAndTollFreeNumbersActivity, paymentDetails2
                    );
                    galteNiaForMobileAndTollFreeNumbersActivity.paymentIntent = phoneNumberPaymentIntent;
                    PhoneNumberCheckoutListener phoneNumberCheckoutListener2 = new PhoneNumberCheckoutListener(galteNiaForMobileAndTollFreeNumbersActivity, 8);
                    phoneNumberPaymentIntent.callback = phoneNumberCheckoutListener2;
                }
            }
        }
    }
