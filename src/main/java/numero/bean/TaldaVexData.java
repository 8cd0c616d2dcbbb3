/*
 * Describes one SIM record: ids, type, status, balance, dates, prices and nested objects for the
 * data package, service state, package info, local call credit, country, supported operators and
 * supported countries. fromJson sets only the fields whose key is present, so fields for missing
 * keys keep their earlier values and two calls merge two objects. Each nested object is built
 * fully from its sub-object before it is assigned. writeToParcel flattens a subset of the fields
 * for passing between Android components.
 */
package numero.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.model.ParcelCreator;
import app.model.ServiceState;

import java.util.ArrayList;

import numero.api.SupportedOperators;
import numero.api.bundle.DataPackage;
import numero.bean.data_packages.PackageInfo;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.local_esim.LocalESimCountry;

import numero.bean.travel.LocalVelvoVio;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaldaVexData implements Parcelable {
    public String activationDate, expireAt;

    public LocalVelvoVio localVelvoVio;
    public SupportedOperators supportedOperators;

    public DataPackage dataPackage;
    public String finalPrice, validity, qrcodeImage, simId, esimType, name,
            internationalBalance, localEsimStatus, number;
    public ServiceState data;
    public PackageInfo packageInfo;
    /**
     * remainingDays and topUpEnabled stay 0 when their keys are absent, because int fields default
     * to 0.
     */
    public int remainingDays;
    public int topUpEnabled;
    /**
     * showDetails and showLoading are never set by fromJson; they are parcelled as one byte each.
     */
    public boolean showDetails;
    public boolean showLoading;
    public ArrayList supportedCountries;
    public ActiveGalteNia activeGalteNia;
    public LocalESimCountry country;

    public TaldaVexData() {

    }

    /**
     * Android looks up this public static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<TaldaVexData> CREATOR = new ParcelCreator(4);


    /**
     * A failed getString, getInt, getJSONObject or nested parse on a present key throws
     * JSONException out of the method. Fields read before it stay set and later ones stay
     * untouched, so the key order here decides what a partial parse leaves behind.
     */
    public void fromJson(JSONObject dataObj) throws JSONException {

        if (dataObj.has("id")) {
            simId = dataObj.getString("id");
        }
        if (dataObj.has("esim_type")) {
            esimType = dataObj.getString("esim_type");
        }
        if (dataObj.has("name")) {
            name = dataObj.getString("name");
        }
        if (dataObj.has("international_balance")) {
            internationalBalance = dataObj.getString("international_balance");
        }
        if (dataObj.has("local_esim_status")) {
            localEsimStatus = dataObj.getString("local_esim_status");
        }
        // The package is parsed into a fresh DataPackage and assigned only after its fromJson
        // returns, so a failure inside it leaves the previous dataPackage in place.
        if (dataObj.has("data_package")) {
            JSONObject dataPackageObj = dataObj.getJSONObject("data_package");

            DataPackage dataPackage1 = new DataPackage();
            dataPackage1.fromJson(dataPackageObj);
            dataPackage = dataPackage1;
        }
        if (dataObj.has("number")) {
            number = dataObj.getString("number");
        }
        if (dataObj.has("activiation_date")) {
            activationDate = dataObj.getString("activiation_date");
        }
        if (dataObj.has("expire_at")) {
            expireAt = dataObj.getString("expire_at");
        }

        if (dataObj.has("data")) {
            JSONObject dataObjDataJsonObject = dataObj.getJSONObject("data");

            ServiceState data1 = new ServiceState();
            data1.readJson(dataObjDataJsonObject);
            data = data1;
        }

        if (dataObj.has("package_info")) {
            JSONObject packageInfoObj = dataObj.getJSONObject("package_info");

            PackageInfo packageInfo1 = new PackageInfo();
            packageInfo1.parseJson(packageInfoObj);
            packageInfo = packageInfo1;
        }

        if (dataObj.has("final_price")) finalPrice = dataObj.getString("final_price");
        if (dataObj.has("validity")) validity = dataObj.getString("validity");

        if (dataObj.has("local_call_credit")) {
            JSONObject localVelvoVioJSONObject = dataObj.getJSONObject("local_call_credit");

            // This local named data shadows the data field inside the block; this.data is not
            // changed here.
            LocalVelvoVio data = new LocalVelvoVio();
            data.parseJson(localVelvoVioJSONObject);
            localVelvoVio = data;
        }

        // Logs the raw country object when present and a marker message when absent. An absent key
        // leaves country unchanged.
        if (dataObj.has("country")) {
            JSONObject countryJSONObject = dataObj.getJSONObject("country");
            Log.d("country", "fromJson: countryJSONObject ->" + countryJSONObject);

            LocalESimCountry country = new LocalESimCountry();
            country.parseJson(countryJSONObject);

            this.country = country;
        } else Log.d("country", "fromJson: noooo");
        // getInt throws if remaining_days is present but not numeric, which ends the parse at this
        // point.
        if (dataObj.has("remaining_days")) remainingDays = dataObj.getInt("remaining_days");
        if (dataObj.has("qrcode_image")) qrcodeImage = dataObj.getString("qrcode_image");
        if (dataObj.has("supported_operators")) {
            JSONObject supportedOperatorsJSONObject = dataObj.getJSONObject("supported_operators");

            SupportedOperators initial = new SupportedOperators();
            initial.parseJson(supportedOperatorsJSONObject);
            supportedOperators = initial;
        }
        if (dataObj.has("top_up_enabled")) topUpEnabled = dataObj.getInt("top_up_enabled");

        // The list is built fully before it is assigned. A bad element throws, and
        // supportedCountries keeps its previous value.
        if (dataObj.has("supported_countries")) {
            JSONArray mArrayCountries = dataObj.getJSONArray("supported_countries");
            ArrayList<SupportedCountryItem> mListCountries = new ArrayList<>();
            for (int i = 0; i < mArrayCountries.length(); i++) {
                JSONObject mObjCountry = mArrayCountries.getJSONObject(i);
                SupportedCountryItem country = new SupportedCountryItem(0);
                country.parseJson(mObjCountry);
                mListCountries.add(country);
            }
            supportedCountries = mListCountries;
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Labels the output ActiveSim and omits country and supportedCountries.
        return "ActiveSim{" + "id='" + simId + '\'' + ", esimType='" + esimType + '\'' + ", name='" + name + '\'' + ", internationalBalance='" + internationalBalance + '\'' + ", localEsimStatus='" + localEsimStatus + '\'' + ", dataPackage=" + dataPackage + ", number='" + number + '\'' + ", activationDate='" + activationDate + '\'' + ", expireAt='" + expireAt + '\'' + ", data=" + data + ", packageInfo=" + packageInfo + ", finalPrice='" + finalPrice + '\'' + ", validity='" + validity + '\'' + ", localVelvoVio=" + localVelvoVio + ", remainingDays=" + remainingDays + ", qrcodeImage='" + qrcodeImage + '\'' + ", supportedOperators=" + supportedOperators + ", topUpEnabled=" + topUpEnabled + ", showDetails=" + showDetails + ", showLoading=" + showLoading + ", activeGalteNia=" + activeGalteNia + '}';
    }


    /**
     * Parcel fields are read back by position, so the reader must follow this exact order. Only
     * these fields are written; country, data, packageInfo, localVelvoVio and supportedCountries
     * do not travel in the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(simId);
        dest.writeString(esimType);
        dest.writeString(name);
        dest.writeString(internationalBalance);
        dest.writeString(localEsimStatus);
        // writeParcelable writes the class name and then the object, or a null marker when
        // dataPackage is null.
        dest.writeParcelable(dataPackage, flags);
        dest.writeString(number);
        dest.writeString(activationDate);
        dest.writeString(expireAt);
        dest.writeString(finalPrice);
        dest.writeString(validity);
        dest.writeInt(remainingDays);
        dest.writeString(qrcodeImage);
        dest.writeParcelable(supportedOperators, flags);
        dest.writeInt(topUpEnabled);
        // Each boolean goes in as one byte, with true as 1 and false as 0. Comparing the byte read
        // back with 0 restores it.
        dest.writeByte((byte) (showDetails ? 1 : 0));
        dest.writeByte((byte) (showLoading ? 1 : 0));
        dest.writeParcelable(activeGalteNia, flags);
    }

}
