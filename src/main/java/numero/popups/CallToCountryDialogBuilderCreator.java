/*
 * Parcelable creator that rebuilds a CallToCountryConfirmationDialog.DialogBuilder. It reads
 * title, message, icon id, positive text, negative text, background id and extra flag in the same
 * order writeToParcel writes them, and leaves the listener null.
 */
package numero.popups;

import android.os.Parcel;
import android.os.Parcelable;

public final class CallToCountryDialogBuilderCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		CallToCountryConfirmationDialog.DialogBuilder inst = new CallToCountryConfirmationDialog.DialogBuilder();
		inst.title = source.readString();
		inst.message = source.readString();
		inst.iconResId = source.readInt();
		inst.positiveText = source.readString();
		inst.negativeText = source.readString();
		inst.backgroundResId = source.readInt();
		inst.extraFlag = source.readInt();
		return inst;
	}

	@Override
	public final Object[] newArray(int size) {
		return new CallToCountryConfirmationDialog.DialogBuilder[size];
	}
}
