/*
 * Holds the data object of the social-media numbers reply and fills it from JSON. fromJson reads
 * each known key only when it is present, so absent keys leave their fields as they were. The
 * exception is countries, where entries are appended to a list the caller must create beforehand.
 * A JSONException outside the numbers and local_plans loops propagates to the caller and stops
 * parsing part way. A failure inside those loops is caught and leaves a shorter list.
 */
package socialmedia.numbers;

import android.util.Log;

import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.CustomOffer.Subscription;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.bean.numbers.Platform;
import numero.velnovan.numbers.details.prices.DalreMexForNumber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SocialMediaNumbersResponse {
    public String coins;
    /**
     * Raw lists: numbers holds numero.bean.Number items, dalreMex holds DalreMexForNumber items,
     * countries holds PhoneNumbersCountry items, and supportedPlatforms holds the results of
     * Platform.fromJson.
     */
    public ArrayList numbers;
    public ArrayList dalreMex;
    public ArrayList countries;
    public String profileStatus;
    public ArrayList supportedPlatforms;
    public CallingCustomOffer customOffer;
    public PromoCodeTerms promoCodeTerms;
    public PaymentMethods paymentMethods;
    public String categoryId;

    public void fromJson(JSONObject data) throws JSONException {
        if (data.has("custom_offer")) {
            CallingCustomOffer callingCustomOffer = new CallingCustomOffer();
            JSONObject customOffer = data.getJSONObject("custom_offer");
            // Once custom_offer is present, enabled and subscription are required; getInt or
            // getJSONObject throws if either is missing, and this.customOffer is then left unset.
            callingCustomOffer.enabled = customOffer.getInt("enabled");
            Subscription subscription = new Subscription();
            subscription.parseJson(customOffer.getJSONObject("subscription"));
            callingCustomOffer.subscription = subscription;
            this.customOffer = callingCustomOffer;
        }

        if (data.has("coins")) {
            String coins = data.getString("coins");
            this.coins = coins;
        }
        if (data.has("profile_status")) {
            String profileStatus = data.getString("profile_status");
            this.profileStatus = profileStatus;
        }
        if (data.has("category_id")) {
            String categoryId = data.getString("category_id");
            this.categoryId = categoryId;
        }

        if (data.has("supported_platforms")) {
            JSONArray platforms = data.getJSONArray("supported_platforms");
            Log.d("supported_platforms", "fromJson: ==>" + platforms);
            // A fresh list replaces any earlier one, so calling fromJson twice does not accumulate
            // platforms.
            supportedPlatforms = new ArrayList();
            for (int i = 0; i < platforms.length(); i++) {
                supportedPlatforms.add(Platform.fromJson(platforms.getJSONObject(i)));
            }
            
        }

        if (data.has("number_plans")) {
            JSONArray array = data.getJSONArray("number_plans");
            for (int i = 0; i < array.length(); i++) {
                PhoneNumbersCountry loader = new PhoneNumbersCountry();
                loader.parseFromJson(array.getJSONObject(i));
                // Appends to the existing countries list, which throws NullPointerException if
                // countries is null; calling fromJson twice adds duplicates.
                countries.add(loader);
            }
        }
        if (data.has("payment_methods")) {
            JSONObject payments = data.getJSONObject("payment_methods");
            paymentMethods = new PaymentMethods(payments);
            
        }

        if (data.has("numbers")) {
            JSONArray jarr = data.getJSONArray("numbers");
            ArrayList<numero.bean.Number> num = new ArrayList<numero.bean.Number>();
            // An entry that fails to parse ends the loop; entries before it are kept, and the
            // shortened list is still stored. For example, if the third of five entries is bad,
            // numbers holds two items.
            try {
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jn = jarr.getJSONObject(i);
                    numero.bean.Number n = new numero.bean.Number();
                    n.fromJson(jn);
                    num.add(n);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.numbers = num;
            
        }
        // Follows the same partial-list rule as numbers, storing its result in dalreMex.
        if (data.has("local_plans")) {
            JSONArray jarr = data.getJSONArray("local_plans");
            ArrayList<DalreMexForNumber> localPlan = new ArrayList<DalreMexForNumber>();
            try {
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jn1 = jarr.getJSONObject(i);
                    DalreMexForNumber n = new DalreMexForNumber();
                    n.fromJson(jn1);
                    localPlan.add(n);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.dalreMex = localPlan;
        }

        // The isNull check matters because has() also returns true for an explicit JSON null, and
        // getJSONObject would throw on that value.
        if (data.has("promo_code_terms") && !data.isNull("promo_code_terms"))
            promoCodeTerms = PromoCodeTerms.fromJson((data.getJSONObject("promo_code_terms")));

    }

    @Override
    public String toString() {
        // Prints all ten fields; nested objects and lists print through their own toString.
        return "SocialMediaNumbersResponse{" +
                "numbers=" + numbers +
                ", dalreMex=" + dalreMex +
                ", countries=" + countries +
                ", coins='" + coins + '\'' +
                ", profileStatus='" + profileStatus + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", supportedPlatforms=" + supportedPlatforms +
                ", customOffer=" + customOffer +
                ", promoCodeTerms=" + promoCodeTerms +
                ", paymentMethods=" + paymentMethods +
                '}';
    }
}
