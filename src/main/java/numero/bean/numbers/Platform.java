/*
 * Holds one platform entry with an id, name and icon, built from JSON and parcelable.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class Platform implements Parcelable {

  public static final Parcelable.Creator<Platform> CREATOR = new MultiTypeParcelCreator(11);
  public String id;
  public String name;
  public String icon;

  public Platform() {
  }

  /**
   * Every key is optional, and an absent one leaves its field null; for example {"name":"X"} gives
   * a Platform with only name set.
   */
  public static Platform fromJson(JSONObject jsoObj) throws JSONException {
    Platform platform = new Platform();

    if (jsoObj.has("id")) {
      platform.id = jsoObj.getString("id");
    }
    if (jsoObj.has("name")) {
      platform.name = jsoObj.getString("name");
    }

    if (jsoObj.has("icon")) {
      platform.icon = jsoObj.getString("icon");
    }

    return platform;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final String toString() {
    return "Platform{" +
        "id='" + id + '\'' +
        ", name='" + name + '\'' +
        ", icon='" + icon + '\'' +
        '}';
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.id);
    dest.writeString(this.name);
    dest.writeString(this.icon);
  }
}
