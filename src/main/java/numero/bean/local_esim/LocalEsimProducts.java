/*
 * Gathers what a local eSIM offers: data plans, calling plans, phone numbers, supported operators,
 * back-home amounts and payment methods. parseJson handles each optional top-level key, builds one
 * child per array element and appends it to the matching list. Nested objects go to
 * SupportedOperators.parseJson, LocalPlanMinutes.fromJson and the PaymentMethods constructor.
 * writeToParcel writes the three typed lists, the operators, the string list and the payment
 * methods, and a reader must keep that order.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel2.TypedParcelCreator;

import numero.api.SupportedOperators;
import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalEsimProducts implements Parcelable {

    /**
     * Filled from the data_packages_plans array.
     */
    public ArrayList<CalveTroPlan> calveTroPlans;
    /**
     * Filled from the local_calling_plans array.
     */
    public ArrayList<LocalCallingPlan> localZalleTo;
    public ArrayList<PhoneNumber> phoneNumbers;
    public SupportedOperators supportedOperators;
    public ArrayList<String> backHomeMinutes;
    public PaymentMethods paymentMethods;

    /**
     * The lists start empty so parseJson can append to them straight away.
     */
    public LocalEsimProducts() {
        calveTroPlans = new ArrayList<>();
        localZalleTo = new ArrayList<>();
        phoneNumbers = new ArrayList<>();
        backHomeMinutes = new ArrayList<>();
    }

    /**
     * Appends to the lists rather than replacing them, so parsing twice into one object gives
     * every entry twice. It needs the lists from the no-argument constructor; the int constructor
     * does not create them. A value of the wrong type under any key it reads without a catch
     * throws JSONException, and entries added before that point stay in the lists.
     */
    public void parseJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("data_packages_plans")) {
            JSONArray jsonArray = jsonObject.getJSONArray("data_packages_plans");
            for (int index = 0; index < jsonArray.length(); index++) {
                CalveTroPlan plan = new CalveTroPlan();
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                // Each plan field is copied as a string only when its key is present; missing keys
                // stay null.
                if (jsonObject1.has("id")) {
                    plan.id = jsonObject1.getString("id");
                }
                if (jsonObject1.has("quota")) {
                    plan.quota = jsonObject1.getString("quota");
                }
                if (jsonObject1.has("price")) {
                    plan.price = jsonObject1.getString("price");
                }
                if (jsonObject1.has("validity")) {
                    plan.validity = jsonObject1.getString("validity");
                }
                calveTroPlans.add(plan);
            }
        }
        if (jsonObject.has("local_calling_plans")) {
            JSONArray jsonArray = jsonObject.getJSONArray("local_calling_plans");
            for (int index = 0; index < jsonArray.length(); index++) {
                LocalCallingPlan plan = new LocalCallingPlan();
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                if (jsonObject1.has("id")) {
                    plan.id = jsonObject1.getString("id");
                }
                if (jsonObject1.has("price")) {
                    plan.price = jsonObject1.getString("price");
                }
                // If local_minutes is not an object, getJSONObject throws and parsing stops before
                // this plan is added to localZalleTo.
                if (jsonObject1.has("local_minutes")) {
                    LocalPlanMinutes minutes = new LocalPlanMinutes();
                    plan.localMinutes = minutes;
                    JSONObject jsonObject2 = jsonObject1.getJSONObject("local_minutes");
                    minutes.fromJson(jsonObject2);
                }
                localZalleTo.add(plan);
            }
        }
        if (jsonObject.has("phone_numbers")) {
            JSONArray jsonArray = jsonObject.getJSONArray("phone_numbers");
            for (int index = 0; index < jsonArray.length(); index++) {
                PhoneNumber item = new PhoneNumber();
                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                if (jsonObject1.has("number")) {
                    item.number = jsonObject1.getString("number");
                }
                if (jsonObject1.has("monthly_price")) {
                    item.monthlyPrice = jsonObject1.getString("monthly_price");
                }
                if (jsonObject1.has("country_id")) {
                    item.countryId = jsonObject1.getString("country_id");
                }
                if (jsonObject1.has("area_id")) {
                    item.areaId = jsonObject1.getString("area_id");
                }
                if (jsonObject1.has("country_document_id")) {
                    item.countryDocumentId = jsonObject1.getString("country_document_id");
                }
                if (jsonObject1.has("required_id")) {
                    // Only the exact string "1" counts as true; "0" or "true" give false, and a
                    // JSON number 1 also reads as "1" through getString.
                    item.requiredId = jsonObject1.getString("required_id").equals("1");
                }
                // Unlike required_id, sms_enabled and voice_enabled catch a JSONException, print
                // it and keep the flag at its previous value, so parsing goes on with the next
                // key.
                if (jsonObject1.has("sms_enabled")) {

                    try {
                        String sms_enabled = jsonObject1.getString("sms_enabled");
                        item.smsEnabled = sms_enabled.equals("1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jsonObject1.has("voice_enabled")) {
                    try {
                        String voice_enabled = jsonObject1.getString("voice_enabled");
                        item.voiceEnabled = voice_enabled.equals("1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                phoneNumbers.add(item);
            }
        }
        if (jsonObject.has("supported_operators")) {
            JSONObject jsonObject1 = jsonObject.getJSONObject("supported_operators");
            // The new operators object is stored before its parseJson fills it.
            SupportedOperators supportedOperators = new SupportedOperators();
            this.supportedOperators = supportedOperators;
            supportedOperators.parseJson(jsonObject1);
        }
        if (jsonObject.has("back_home_amount")) {
            JSONArray jsonArray = jsonObject.getJSONArray("back_home_amount");
            // Each element is read with getString, so a number such as 5 is stored as "5".
            for (int x = 0; x < jsonArray.length(); x++) {
                backHomeMinutes.add(jsonArray.getString(x));
            }
        }
        if (jsonObject.has("payment_methods")) {
            // A present key builds a new PaymentMethods that replaces any earlier one; an absent
            // key leaves the field as it was, null on a fresh object.
            paymentMethods = new PaymentMethods(jsonObject.getJSONObject("payment_methods"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocalEsimProducts> CREATOR = new TypedParcelCreator(18);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three typed lists go first, each element written through its own writeToParcel.
        dest.writeTypedList(this.calveTroPlans);
        dest.writeTypedList(this.localZalleTo);
        dest.writeTypedList(this.phoneNumbers);
        dest.writeParcelable(this.supportedOperators, flags);
        // backHomeMinutes goes out as a plain string list, between the operators and the payment
        // methods.
        dest.writeStringList(this.backHomeMinutes);
        dest.writeParcelable(this.paymentMethods, flags);
    }

    @Override
    public String toString() {
        return "LocalEsimProducts{" +
                "calveTroPlans=" + calveTroPlans +
                ", localZalleTo=" + localZalleTo +
                ", phoneNumbers=" + phoneNumbers +
                ", supportedOperators=" + supportedOperators +
                ", backHomeMinutes=" + backHomeMinutes +
                ", paymentMethods=" + paymentMethods +
                '}';
    }

    // Leaves the lists unset.
    public LocalEsimProducts(int i) {
    }
}
