/*
 * Holds one SIM or eSIM data package as a set of public fields. parseJson fills them from a server
 * JSON object, and writeToParcel flattens them into an Android Parcel. parseJson copies only the
 * keys that are present, so absent keys keep whatever the field already held. Nested objects are
 * handed to PackageInfo, SupportedCountryItem, LocalESimCountry and PaymentMethods to parse
 * themselves. writeToParcel writes every field in a fixed order, and the CREATOR must read them
 * back in that same order.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.model.ParcelCreator;

import java.util.ArrayList;

import numero.bean.data_packages.PackageInfo;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.local_esim.LocalESimCountry;
import numero.bean.local_esim.PaymentMethods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SIMPackage implements Parcelable {
    public int id;
    public int packageId;
    public String name;
    public int storePaymentId;
    public int type;
    /**
     * Boxed so that a JSON null can be kept as null and told apart from a real id; countryId is a
     * plain int and stays 0 when it is never set.
     */
    public Integer continentId;
    public int countryId;
    public String quota;
    public String unit;
    public String days;
    public String price;
    public String originalPrice;
    public int simId;
    public String esimId;
    public String apn;
    public String smDbAddress;
    public String activationCode;
    public String purchaseDate;
    public String assignedDate;
    public String status;
    public PackageInfo packageInfo;
    public String additionalInfo;
    public int remainingSecondsToActivate;
    public String qrcodeImage;

    public String regionImage;

    public ArrayList<SupportedCountryItem> supportedCountries;

    /**
     * for local ESim
     */
    public LocalESimCountry country;

    public int fromBundle;

    public int topUpEnabled;

    public String supportedNetworks;

    public int directEnabled;

    public PaymentMethods paymentMethods;

    public SIMPackage() {
    }

    /**
     * Android looks up this static field to rebuild instances from a parcel, so whatever it
     * creates must read the values in the order writeToParcel writes them.
     */
    public static final Creator<SIMPackage> CREATOR = new ParcelCreator(10);

    /**
     * Every key is optional: a missing key leaves its field untouched, so calling this twice on
     * one object merges the second JSON over the first. getInt, getString and getJSONObject throw
     * JSONException when a present value has the wrong type, and the fields assigned before that
     * point stay set.
     */
    public final void parseJson(JSONObject data) throws JSONException {
        if (data.has("id")) {
            this.id = data.getInt("id");
        }
        if (data.has("package_id")) {
            this.packageId = data.getInt("package_id");
        }
        if (data.has("name")) {
            this.name = data.getString("name");
        }
        if (data.has("store_payment_id")) {
            // optInt falls back to 0 instead of throwing when the value cannot be read as an int,
            // unlike the getInt calls around it.
            this.storePaymentId = data.optInt("store_payment_id", 0);
        }
        if (data.has("type")) {
            this.type = data.getInt("type");
        }
        if (data.has("continent_id")) {
            // An explicit JSON null clears the field to null, while a number sets it.
            if (data.isNull("continent_id")) {
                this.continentId = null;
            } else {
                this.continentId = data.getInt("continent_id");
            }
        }
        if (data.has("country_id")) {
            // Here a JSON null is skipped, so countryId keeps its earlier value (0 on a new
            // object) rather than being cleared.
            if (!data.isNull("country_id")) {
                this.countryId = data.getInt("country_id");
            }
        }
        if (data.has("quota")) {
            this.quota = data.getString("quota");
        }

        if (data.has("unit")) {
            this.unit = data.getString("unit");
        }

        if (data.has("days")) {
            this.days = data.getString("days");
        }

        if (data.has("price")) {
            this.price = data.getString("price");
        }

        if (data.has("original_price")) {
            this.originalPrice = data.getString("original_price");
        }

        if (data.has("sim_id")) {
            this.simId = data.getInt("sim_id");
        }

        if (data.has("esim_id")) {
            this.esimId = data.getString("esim_id");
        }

        if (data.has("APN")) {
            this.apn = data.getString("APN");
        }

        if (data.has("sm_db_address")) {
            this.smDbAddress = data.getString("sm_db_address");
        }

        if (data.has("activation_code")) {
            this.activationCode = data.getString("activation_code");
        }

        if (data.has("purchase_date")) {
            this.purchaseDate = data.getString("purchase_date");
        }

        if (data.has("assigned_date")) {
            this.assignedDate = data.getString("assigned_date");
        }

        if (data.has("status")) {
            this.status = data.getString("status");
        }

        // The nested object is parsed into a fresh PackageInfo, which replaces any earlier one
        // instead of merging into it.
        if (data.has("package_info")) {

            JSONObject obj = data.getJSONObject("package_info");
            PackageInfo p = new PackageInfo();
            p.parseJson(obj);

            this.packageInfo = p;
        }

        if (data.has("additonal_info")) {
            this.additionalInfo = data.getString("additonal_info");
        }

        if (data.has("remaining_seconds_to_activate")) {
            this.remainingSecondsToActivate = data.getInt("remaining_seconds_to_activate");
        }

        if (data.has("qrcode_image")) {
            this.qrcodeImage = data.getString("qrcode_image");
        }

        if (data.has("region_image")) {
            this.regionImage = data.getString("region_image");
        }

        if (data.has("supported_countries")) {
            // A new list is built on each call, and an empty array gives an empty list rather than
            // null. Every element must be an object, or getJSONObject throws.
            JSONArray supportedCountries = data.getJSONArray("supported_countries");
            ArrayList<SupportedCountryItem> countries = new ArrayList<>();
            for (int i = 0; i < supportedCountries.length(); i++) {
                SupportedCountryItem country = new SupportedCountryItem(0);
                JSONObject countryObj = supportedCountries.getJSONObject(i);
                country.parseJson(countryObj);
                countries.add(country);
            }
            this.supportedCountries = countries;
        }

        if (data.has("country")) {
            JSONObject localEsimCountryObj = data.getJSONObject("country");
            LocalESimCountry country = new LocalESimCountry();
            country.parseJson(localEsimCountryObj);
            this.country = country;
        }

        if (data.has("from_bundle")) {
            this.fromBundle = data.getInt("from_bundle");
        }

        if (data.has("top_up_enabled")) {
            this.topUpEnabled = data.getInt("top_up_enabled");
        }

        if (data.has("supported_networks")) {
            this.supportedNetworks = data.getString("supported_networks");
        }

        if (data.has("is_direct_enabled")) {
            this.directEnabled = data.getInt("is_direct_enabled");
        }

        if (data.has("payment_methods")) {
            JSONObject json = data.getJSONObject("payment_methods");
            this.paymentMethods = new PaymentMethods(json);
        }
    }

    /**
     * Returning 0 declares that the flattened data holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The write order here is the parcel format. Adding, removing or reordering a field shifts
     * every later value for the reader, so any change must be mirrored on the reading side.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(packageId);
        dest.writeString(name);
        dest.writeInt(storePaymentId);
        dest.writeInt(type);
        // continentId is written as a presence byte, followed by the value only when it is
        // non-null. Null gives a single byte 0, while 5 gives byte 1 and then int 5, so the reader
        // must check the byte before reading an int.
        if (continentId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(continentId);
        }
        dest.writeInt(countryId);
        dest.writeString(quota);
        dest.writeString(unit);
        dest.writeString(days);
        dest.writeString(price);
        dest.writeString(originalPrice);
        dest.writeInt(simId);
        dest.writeString(esimId);
        dest.writeString(apn);
        dest.writeString(smDbAddress);
        dest.writeString(activationCode);
        dest.writeString(purchaseDate);
        dest.writeString(assignedDate);
        dest.writeString(status);
        // Nested objects travel as parcelables, and the supported countries as a typed list, each
        // through its own writeToParcel.
        dest.writeParcelable(packageInfo, flags);
        dest.writeString(additionalInfo);
        dest.writeInt(remainingSecondsToActivate);
        dest.writeString(qrcodeImage);
        dest.writeString(regionImage);
        dest.writeTypedList(supportedCountries);
        dest.writeParcelable(country, flags);
        dest.writeInt(fromBundle);
        dest.writeInt(topUpEnabled);
        dest.writeString(supportedNetworks);
        dest.writeInt(directEnabled);
        dest.writeParcelable(paymentMethods, flags);
    }
}
