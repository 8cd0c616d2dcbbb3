/*
 * Parses the server's phone number catalogue into categories, each with the countries it lists,
 * plus the banners, and parcels only the categories. Categories are filled field by field here,
 * while each country goes through PhoneNumbersCountry.parseFromJson.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumbersResponse implements Parcelable {

  public static final Parcelable.Creator<PhoneNumbersResponse> CREATOR = new MultiTypeParcelCreator(10);
  public ArrayList categories;
  /** The banners above the list (NumeroAds), read from "ads_slider"; not parceled. */
  public ArrayList slider;

  public PhoneNumbersResponse() {
  }

  public final void parseFromJson(JSONObject json) throws JSONException {
    // "phone_numbers_categories" is required, as are each category's id, name, icon and has_local.
    // A missing one throws and leaves categories unchanged, because the list is assigned only
    // after the loop.
    JSONArray categoriesArray = json.getJSONArray("phone_numbers_categories");
    ArrayList list = new ArrayList();
    for (int i = 0; i < categoriesArray.length(); i++) {
      final PhoneNumbersCategory category = new PhoneNumbersCategory();
      JSONObject catJson = categoriesArray.getJSONObject(i);
      final String id = catJson.getString("id");
      final String name = catJson.getString("name");
      final String icon = catJson.getString("icon");
      final String hasLocal = catJson.getString("has_local");
      final ArrayList categoryCountries = new ArrayList();

      category.id = id;
      category.name = name;
      category.hasLocal = hasLocal;
      category.icon = icon;

      int enabled;
      // customOfferEnabled stays 0 when the key is absent, and getInt also accepts a numeric
      // string.
      if (catJson.has("custom_offer_enabled")) {
        enabled = catJson.getInt("custom_offer_enabled");
        category.customOfferEnabled = enabled;
      }

      if (catJson.has("description")) {
        category.description = catJson.getString("description");
      }
      // A category without "countries" still gets an empty list rather than null, so callers may
      // iterate it directly.
      if (catJson.has("countries")) {
        final JSONArray countrResponse = catJson.getJSONArray("countries");
        for (int j = 0; j < countrResponse.length(); j++) {
          final PhoneNumbersCountry country = new PhoneNumbersCountry();
          final JSONObject countryJson = countrResponse.getJSONObject(j);
          country.parseFromJson(countryJson);
          categoryCountries.add(country);
        }
      }
      category.countries = categoryCountries;
      list.add(category);
    }

    this.categories = list;
    this.slider = numero.bean.NumeroAds.sliderOf(json);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(categories);
  }
}
