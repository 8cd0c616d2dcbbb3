/*
 * Turns a server JSON reply into the countries of one category, along with their banners, optional
 * promotional text and the documents the category requires, then parcels all of this except the
 * banners. Each country is built by PhoneNumbersCountry.parseFromJson, so any exception that
 * method lets through also ends this parse.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountriesForCategoryResponse implements Parcelable {

  public static final Parcelable.Creator<CountriesForCategoryResponse> CREATOR =
      new MultiTypeParcelCreator(5);
  public ArrayList countries;
  public RequiredDocsType requiredDocsType;
  public String promotionalText;
  /** The banners above the list (NumeroAds), read from "ads_slider"; not parceled. */
  public ArrayList slider;

  public CountriesForCategoryResponse() {
  }

  /**
   * A "countries" array is required. If it is missing, or any element lacks a key the country
   * parser requires, the JSONException escapes and countries keeps its earlier value, because the
   * list is assigned only after the loop.
   */
  public final void parseFromJson(JSONObject json) throws JSONException {
    JSONArray countriesArray = json.getJSONArray("countries");
    ArrayList list = new ArrayList();
    for (int i = 0; i < countriesArray.length(); i++) {
      final PhoneNumbersCountry country = new PhoneNumbersCountry();
      JSONObject countryObject = countriesArray.getJSONObject(i);
      country.parseFromJson(countryObject);
      list.add(country);
    }

    this.countries = list;
    this.slider = numero.bean.NumeroAds.sliderOf(json);
    if (json.has("promotional_text")) {
      promotionalText = json.getString("promotional_text");
    }

    // A RequiredDocsType is created whenever "requird_docs_type" is present, even if that object
    // holds neither inner key, so a non-null requiredDocsType only shows that the key was sent. An
    // absent "promotional_text" likewise leaves promotionalText at its earlier value.
    if (json.has("requird_docs_type")) {
      this.requiredDocsType = new RequiredDocsType();
      JSONObject typeObj = json.getJSONObject("requird_docs_type");
      if (typeObj.has("required_docs_str")) {
        this.requiredDocsType.requiredDocsString = typeObj.getString("required_docs_str");
      }
      if (typeObj.has("address_type")) {
        this.requiredDocsType.addressType = typeObj.getString("address_type");
      }
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    return "CountriesForCategoryResponse{" +
        "countries=" + countries +
        ", requiredDocsType=" + requiredDocsType +
        ", promotionalText='" + promotionalText + '\'' +
        '}';
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(countries);
    dest.writeParcelable(requiredDocsType, flags);
    dest.writeString(promotionalText);
  }
}
