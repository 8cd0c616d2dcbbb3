/*
 * Holds whether a user has a number and a local plan, plus the related country and category ids,
 * all as strings read from a JSON object. The yes/no fields count as true only when they hold
 * exactly "1", which isYes checks. The object can be parceled, writing its six strings in
 * declaration order.
 */
package numero.velnovan.call_rate;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import numero.presenter.MultiTypeParcelableCreator;

public class UserStatus implements Parcelable {
	public String hasNumber;
	public String hasLocalPlan;
	public String supportedLocalPlan;
	public String phoneNumberCountryId;
	public String phoneNumberCategoryId;
	public String localPlanCountryId;

	public static final Parcelable.Creator<UserStatus> CREATOR = new MultiTypeParcelableCreator(18);

	/**
	 * Null and any other text, such as "0", "true" or " 1", give false.
	 */
	public static boolean isYes(String value) {
		return value != null && value.equals("1");
	}

	/**
	 * Only keys present in the JSON are copied, so absent keys keep their earlier values and
	 * repeated calls merge; getString turns a numeric 1 into "1", which isYes accepts.
	 */
	public final void readFromJson(JSONObject json) throws JSONException {
		if (json.has("has_number")) hasNumber = json.getString("has_number");
		if (json.has("has_local_plan")) hasLocalPlan = json.getString("has_local_plan");
		if (json.has("supported_local_plan")) supportedLocalPlan = json.getString("supported_local_plan");
		if (json.has("phone_number_country_id")) phoneNumberCountryId = json.getString("phone_number_country_id");
		if (json.has("phone_number_category_id")) phoneNumberCategoryId = json.getString("phone_number_category_id");
		if (json.has("local_plan_country_id")) localPlanCountryId = json.getString("local_plan_country_id");
	}

	public final boolean hasNumber() {
		return isYes(hasNumber);
	}

	public final boolean hasLocalPlan() {
		return isYes(hasLocalPlan);
	}

	public final boolean isSupportedLocalPlan() {
		return isYes(supportedLocalPlan);
	}

	public final String getPhoneNumberCountryId() {
		return phoneNumberCountryId;
	}

	public final String getPhoneNumberCategoryId() {
		return phoneNumberCategoryId;
	}

	public final String getLocalPlanCountryId() {
		return localPlanCountryId;
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Null strings are allowed; the order here must match the order in which the creator
		// reads.
		dest.writeString(hasNumber);
		dest.writeString(hasLocalPlan);
		dest.writeString(supportedLocalPlan);
		dest.writeString(phoneNumberCountryId);
		dest.writeString(phoneNumberCategoryId);
		dest.writeString(localPlanCountryId);
	}

	@Override
	public final String toString() {
		return "UserStatus{" +
				"hasNumber='" + hasNumber + '\'' +
				", hasLocalPlan='" + hasLocalPlan + '\'' +
				", supportedLocalPlan='" + supportedLocalPlan + '\'' +
				", phoneNumberCountryId='" + phoneNumberCountryId + '\'' +
				", phoneNumberCategoryId='" + phoneNumberCategoryId + '\'' +
				", localPlanCountryId='" + localPlanCountryId + '\'' +
				'}';
	}
}
