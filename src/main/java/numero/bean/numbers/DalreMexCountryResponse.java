/*
 * Reads a "countries" array from server JSON into LocalPlanCountry objects and parcels them
 * together with the plans list.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DalreMexCountryResponse implements Parcelable {

  public static final Parcelable.Creator<DalreMexCountryResponse> CREATOR =
      new MultiTypeParcelCreator(7);
  public ArrayList countries;
  public ArrayList plans;

  public DalreMexCountryResponse() {
  }

  public final void parseFromJson(JSONObject json) throws JSONException {
    // Each element's phone_code, name, id and flag are required, so a missing one aborts the loop
    // with a JSONException and leaves countries unchanged. Only "code" is optional; it stays null
    // when absent and its stack trace is printed.
    JSONArray countriesArray = json.getJSONArray("countries");
    ArrayList list = new ArrayList();
    for (int i = 0; i < countriesArray.length(); i++) {
      final LocalPlanCountry country = new LocalPlanCountry();
      JSONObject countryObject = countriesArray.getJSONObject(i);
      final String dialcode = countryObject.getString("phone_code");
      final String isoCode = countryObject.getString("name");
      final String countryId = countryObject.getString("id");
      String spmsCode = null;
      try {
        spmsCode = countryObject.getString("code");
      } catch (JSONException e) {
        e.printStackTrace();
      }
      final String countryFlag = countryObject.getString("flag");

      country.id = countryId;
      country.phoneCode = dialcode;
      country.name = isoCode;
      country.code = spmsCode;
      country.flag = countryFlag;

      list.add(country);
    }

    this.countries = list;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Countries are written before plans, and any reader must take the two lists back in that same
    // order.
    dest.writeTypedList(countries);
    dest.writeTypedList(plans);
  }
}
