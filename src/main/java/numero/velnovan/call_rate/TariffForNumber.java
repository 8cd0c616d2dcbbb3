/*
 * Bundles a mobile number with its message, call and SMS tariffs, user status, a show-details flag
 * and a linphone number or address, and moves it between Android components as a Parcelable.
 */
package numero.velnovan.call_rate;

import android.os.Parcel;
import android.os.Parcelable;

import numero.bean.Tariff;

import numero.presenter.MultiTypeParcelableCreator;

import org.linphone.LinphoneNumberOrAddress;

public class TariffForNumber implements Parcelable {
	public String mobile;
	public String message;
	public Tariff callTariffs;
	public Tariff smsTariffs;
	public UserStatus userStatus;
	public boolean showDetails;
	public LinphoneNumberOrAddress linphoneNumberOrAddress;

	public static final Parcelable.Creator<TariffForNumber> CREATOR = new MultiTypeParcelableCreator(17);

	@Override
	public final String toString() {
        return "TariffForNumber{" +
		        "mobile='" + mobile + '\'' +
		        ", message='" + message + '\'' +
		        ", callTariffs=" + callTariffs +
		        ", smsTariffs=" + smsTariffs +
		        ", userStatus=" + userStatus +
		        ", showDetails=" + showDetails +
		        ", linphoneNumberOrAddress=" + linphoneNumberOrAddress +
		        '}';
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Fields are written in a fixed order, mobile through showDetails, which the creator must
		// read back in the same order.
		dest.writeString(mobile);
		dest.writeString(message);
		dest.writeParcelable(callTariffs, flags);
		dest.writeParcelable(smsTariffs, flags);
		dest.writeParcelable(userStatus, flags);
		// The boolean is stored as a byte, 1 for true and 0 for false.
		dest.writeByte((byte) (showDetails ? 1 : 0));
	}
}
