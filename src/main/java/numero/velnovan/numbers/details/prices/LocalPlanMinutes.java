/*
 * Minute allowances for a local plan, kept as mobile and landline strings. fromJson reads them
 * from the "minutes" object, and writeToParcel writes them as two strings with mobile first.
 */
package numero.velnovan.numbers.details.prices;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel4.ParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPlanMinutes implements Parcelable {

 public String mobile;

 public String landline;

 public LocalPlanMinutes() {
 }

 /**
  * A missing key leaves its field unchanged, so the field stays null on a fresh object.
  */
 public final void fromJson(JSONObject jsonObject) throws JSONException {
  if (jsonObject.has("mobile")) {
   this.mobile = jsonObject.getString("mobile");
  }if (jsonObject.has("landline")) {
   this.landline = jsonObject.getString("landline");
  }
 }

 public static final Creator<LocalPlanMinutes> CREATOR = new ParcelCreator(16);

 @Override
 public final int describeContents() {
  return 0;
 }

 @Override
 public final String toString() {
  return "LocalPlanMinutes{" +
          "mobile='" + mobile + '\'' +
          ", landline='" + landline + '\'' +
          '}';
 }
  @Override
  public final void writeToParcel(Parcel dest, int flags) {
   dest.writeString(mobile);
   dest.writeString(landline);
  }
}
