/*
 * Parcelable creator for ConfirmationDialog2.DialogBuilder that reads the seven parceled fields in
 * writeToParcel's order. The listener and layoutStyle are not in the parcel and stay null.
 */
package numero.popups;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfirmationDialog2BuilderCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel source) {
		ConfirmationDialog2.DialogBuilder inst = new ConfirmationDialog2.DialogBuilder();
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
		return new ConfirmationDialog2.DialogBuilder[size];
	}
}
