/*
 * Holds the account summary of one balance request: the BaseResponse2 status, plus the balance,
 * unread counters, feature flags and the nested promo, referral and payment objects. Flags and
 * counters stay as server strings. hasBundle is the one helper that turns a flag into a boolean.
 */
package numero.bean.balance;

import app.model.BaseResponse2;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.referral.ReferralCheck;
import numero.bean.local_esim.PaymentMethods;

/** The account summary of wallet/get-balance, filled by BalanceFetchTask. */
public class BalanceResponse extends BaseResponse2 {
    public String balance;
    public String numVoicemail;
    public String unreadReplyCount;
    public String maintenanceTime;
    public String haveBundle;
    public String haveCallingCreditOffer;
    public String unreadCoinsNotificationsCount;
    public String unreadNotificationsCount;
    public boolean localEsimEnabled;
    public String instance;
    public PromoCodeTerms promoCodeTerms;
    public ReferralCheck referralCheck;
    public PaymentMethods paymentMethods;

    /** Only "1" counts, as for local_esim_enabled. */
    public boolean hasBundle() {
        // For example "1" gives true, while "true", "0" or a null haveBundle give false.
        return "1".equals(haveBundle);
    }

    public String getBalance() {
        return balance;
    }
}
