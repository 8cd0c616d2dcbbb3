/*
 * Holds a numbers list response: the coin balance, selection, tariff and bundle flags, and the
 * MyNumber entries. fromJson fills it from a JSON object, and writeToParcel flattens it for
 * passing between components while CREATOR handles the reverse. All values are stored as the
 * strings read from the JSON.
 */
package numero.velnovan.numbers.my_numbers.active;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parcel5.ParcelableFactory;
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;

public class MyNumbersList implements Parcelable {

    public String coins;
    public String privateNumberSelected;
    /**
     * fromJson appends to this list but never creates it, so the list must exist before that call;
     * earlier entries are kept.
     */
    public ArrayList<MyNumber> myNumbers;

    public String tariffType;
    public String haveBundle;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        // tariffType and haveBundle are left out of this text.
        return "MyNumbersList{" +
                "coins='" + coins + '\'' +
                ", privateNumberIsSelected='" + privateNumberSelected + '\'' +
                ", myNumbers=" + myNumbers + '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The order is coins, privateNumberSelected, myNumbers, tariffType, haveBundle, and the
        // reading side in CREATOR must follow it.
        dest.writeString(this.coins);
        dest.writeString(this.privateNumberSelected);
        dest.writeTypedList(this.myNumbers);
        dest.writeString(this.tariffType);
        dest.writeString(this.haveBundle);
    }

    public static final Creator<MyNumbersList> CREATOR = new ParcelableFactory(3);

    public final void fromJson(JSONObject json) throws JSONException {
        // These four keys and the my_numbers array are required: getString and getJSONArray throw
        // JSONException when a key is missing, which ends parsing and can leave some fields
        // already set.
        this.privateNumberSelected = json.getString("private_number_is_selected");
        this.coins = json.getString("coins");
        this.tariffType = json.getString("tariff_type");
        this.haveBundle = json.getString("have_bundle");

        JSONArray array = json.getJSONArray("my_numbers");
        for (int i = 0; i < array.length(); i++) {
            // Each entry starts from a new MyNumber; a key missing from the element leaves that
            // field at its default instead of throwing, so partial elements are still added.
            MyNumber tmp = new MyNumber();
            JSONObject tmpObject = array.getJSONObject(i);
            if (tmpObject.has("number")) {
                tmp.number = tmpObject.getString("number");
            }
            if (tmpObject.has("free_minutes")) {
                tmp.freeMinutes = tmpObject.getString("free_minutes");
            }
            if (tmpObject.has("country")) {
                // country is first set from the flat key and may be replaced later by country_name
                // inside country_obj.
                tmp.country = tmpObject.getString("country");
            }
            if (tmpObject.has("is_selected")) {
                tmp.selected = tmpObject.getString("is_selected");
            }
            if (tmpObject.has("docs_required")) {
                tmp.docsRequired = tmpObject.getString("docs_required");
            }
            if (tmpObject.has("document_approved")) {
                tmp.documentApproved = tmpObject.getString("document_approved");
            }
            if (tmpObject.has("trial")) {
                tmp.trial = tmpObject.getString("trial");
            }
            if (tmpObject.has("coins_per_number")) {
                tmp.coinsPerNumber = tmpObject.getString("coins_per_number");
            }
            if (tmpObject.has("period")) {
                tmp.period = tmpObject.getString("period");
            }
            if (tmpObject.has("bundle_country_code")) {
                tmp.bundleCountryCode = tmpObject.getString("bundle_country_code");
            }
            if (tmpObject.has("from_bundle")) {
                tmp.fromBundle = tmpObject.getString("from_bundle");
            }
            if (tmpObject.has("android_product_id")) {
                tmp.androidProductId = tmpObject.getString("android_product_id");
            }

            // country_obj is read after the flat country key, so its country_name wins when both
            // are present: country "A" with country_name "B" leaves "B". A JSONException here, for
            // example when country_obj is not an object, is logged and the rest of the element is
            // still read.
            try {
                if (tmpObject.has("country_obj")) {
                    JSONObject tmpCountryObject = tmpObject.getJSONObject("country_obj");
                    if (tmpCountryObject.has("country_phonecode")) {
                        tmp.countryPhoneCode = tmpCountryObject.getString("country_phonecode");
                    }
                    if (tmpCountryObject.has("country_code")) {
                        tmp.countryCode = tmpCountryObject.getString("country_code");
                    }
                    if (tmpCountryObject.has("country_name")) {
                        tmp.country = tmpCountryObject.getString("country_name");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (tmpObject.has("country_id")) {
                tmp.countryId = tmpObject.getString("country_id");
            }
            if (tmpObject.has("area_id")) {
                tmp.areaId = tmpObject.getString("area_id");
            }
            if (tmpObject.has("has_local_plan")) {
                tmp.hasLocalPlan = tmpObject.getString("has_local_plan");
            }
            if (tmpObject.has("has_local_esim")) {
                tmp.hasLocalEsim = tmpObject.getString("has_local_esim");
            }

            if (tmpObject.has("support_local_plan")) {
                tmp.supportLocalPlan = tmpObject.getString("support_local_plan");
            }

            if (tmpObject.has("supplier")) {
                tmp.supplier = tmpObject.getString("supplier");
            }

            if (tmpObject.has("channels_included_count")) {
                tmp.channelsIncludedCount = tmpObject.getString("channels_included_count");
            }

            if(tmpObject.has("local_plan_country_id")) {
                tmp.localPlanCountryId = tmpObject.getString("local_plan_country_id");
            }
            if (tmpObject.has("number_type")) {
                tmp.numberType = tmpObject.getString("number_type");
            }
            if (tmpObject.has("is_local")) {
                tmp.isLocal = tmpObject.getString("is_local");
            }
            if (tmpObject.has("active")) {
                tmp.active = tmpObject.getString("active");
            }
            if (tmpObject.has("expired")) {
                tmp.expired = tmpObject.getString("expired");
            }
            if (tmpObject.has("shown")) {
                tmp.shown = tmpObject.getString("shown");
            }

            // Entries are appended in array order, even those that had none of the expected keys.
            this.myNumbers.add(tmp);
        }
    }
}
