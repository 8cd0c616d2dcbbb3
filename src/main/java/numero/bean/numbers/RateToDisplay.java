/*
 * Pairs a local and an internal rate range, each a RateValues, and parcels them local first, then
 * internal.
 */
package numero.bean.numbers;

import android.os.Parcel;
import android.os.Parcelable;

import app.documents.ui.MultiTypeParcelCreator;

public class RateToDisplay implements Parcelable {

  public static final Parcelable.Creator<RateToDisplay> CREATOR = new MultiTypeParcelCreator(12);
  /**
   * Either part may be null; PhoneNumbersCountry leaves internal null when the "local" block is
   * missing.
   */
  public RateValues local;
  public RateValues internal;

  @Override
  public final int describeContents() {
    return 0;
  }

  public RateToDisplay() {
  }

  @Override
  public final String toString() {
    return "RateToDisplay{" + "local=" + local
        + ", internal="
        + internal
        + '}';
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(local, flags);
    dest.writeParcelable(internal, flags);
  }
}
