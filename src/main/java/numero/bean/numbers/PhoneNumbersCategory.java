/*
 * Holds a category of phone numbers with its name, icon, description, custom-offer switch and the
 * countries it lists, and offers null-safe id and name getters and a parcel form.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.documents.ui.MultiTypeParcelCreator;

public class PhoneNumbersCategory implements Parcelable {

  public static final Parcelable.Creator<PhoneNumbersCategory> CREATOR = new MultiTypeParcelCreator(8);
  public String id;
  public String name;
  public String icon;
  public String hasLocal;
  public String description;
  public int customOfferEnabled;
  public ArrayList countries;

  public PhoneNumbersCategory() {
    countries = null;
  }

  public PhoneNumbersCategory(int unused) {
  }

  public final String getId() {
    // Returns "" for a null id, an empty one, or the text "null" in any letter case, so callers
    // can test with isEmpty alone; for example "NULL" gives "".
    return id != null && !id.isEmpty() && !id.equalsIgnoreCase("null") ? id : "";
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final String getName() {
    // Unlike getId, an empty name is not checked separately, though it still comes back as "".
    return name != null && !name.equalsIgnoreCase("null") ? name : "";
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    return "PhoneNumbersCategory{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", icon='" + icon + '\'' +
        ", hasLocal='" + hasLocal + '\'' +
        ", description='" + description + '\'' +
        ", isCustomOfferEnabled=" + customOfferEnabled +
        ", countries=" + countries +
        '}';
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(icon);
    dest.writeString(hasLocal);
    dest.writeString(description);
    dest.writeInt(customOfferEnabled);
    dest.writeTypedList(countries);
  }
}
