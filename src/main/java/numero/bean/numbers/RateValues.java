/*
 * Holds a from/to pair of rate strings read from JSON, and is parcelable.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class RateValues implements Parcelable {

  public static final Parcelable.Creator<RateValues> CREATOR = new MultiTypeParcelCreator(13);
  public String from;
  public String to;

  public RateValues() {
  }

  /**
   * Each key is read in its own try, so a missing "to" still keeps "from". A missing key leaves
   * its field unchanged and only prints a stack trace, so no JSONException reaches the caller.
   */
  public final void parseFromJson(JSONObject obj) {
    try {
      from = obj.getString("from");
    } catch (JSONException e) {
      e.printStackTrace();
    }
    try {
      to = obj.getString("to");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    return "RateValues{" +
        "from='" + from + '\'' +
        ", to='" + to + '\'' +
        '}';
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(from);
    dest.writeString(to);
  }
}
