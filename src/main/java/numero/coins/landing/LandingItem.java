/*
 * LandingItem holds the data for one card on the coins landing list: day counts, coin amounts with
 * their descriptions, title, description text, drawable resource ids, an optional hint and an
 * optional action listener. It implements Parcelable, so the constructor that takes a Parcel and
 * writeToParcel must handle the same fields in the same order: two ints, six strings, two ints and
 * then the hint. actionListener is not written to the parcel, so an item rebuilt from a parcel has
 * a null listener. toString lists the parcelled fields for logging.
 */
package numero.coins.landing;

import android.os.Parcel;
import android.os.Parcelable;

import coinslanding.CoinsActionListener;

import v1.PathBuilder;

public class LandingItem implements Parcelable {
	/**
	 * Android requires a public static CREATOR so a Parcel can rebuild items and arrays of items.
	 */
	public static final Creator<LandingItem> CREATOR = new Creator<LandingItem>() {
		@Override
		public LandingItem createFromParcel(Parcel in) {
			return new LandingItem(in);
		}

		@Override
		public LandingItem[] newArray(int size) {
			return new LandingItem[size];
		}
	};
	public int daysRemaining;
	public int daysLeft;
	public String title;
	public String oldCoins;
	public String oldCoinsDescription;
	public String newCoins;
	public String newCoinsDescription;
	public String description;
	/**
	 * Drawable resource ids; 0 when a card does not set one, as the eSIM card does for iconRes.
	 */
	public int iconRes;
	public int backgroundRes;
	public String hint;
	/**
	 * Not written to the parcel, so this listener is lost when an item is parcelled and rebuilt.
	 */
	public CoinsActionListener actionListener;

	public LandingItem() {
	}

	/**
	 * The reads must follow writeToParcel exactly; reordering either side silently moves values
	 * into the wrong fields.
	 */
	public LandingItem(Parcel in) {
		daysRemaining = in.readInt();
		daysLeft = in.readInt();
		title = in.readString();
		oldCoins = in.readString();
		oldCoinsDescription = in.readString();
		newCoins = in.readString();
		newCoinsDescription = in.readString();
		description = in.readString();
		iconRes = in.readInt();
		backgroundRes = in.readInt();
		hint = in.readString();
	}

	@Override
	public final int describeContents() {
		// Returns 0 because no field holds a file descriptor.
		return 0;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("LandingItem{daysRemaining=").append(this.daysRemaining).append(", daysLeft=").append(this.daysLeft).append(", title='").append(
				this.title).append("', oldCoins='").append(this.oldCoins).append("', oldCoinsDescription='").append(this.oldCoinsDescription).append(
				"', newCoins='").append(this.newCoins).append("', newCoinsDescription='").append(this.newCoinsDescription).append(
				"', description='").append(this.description).append("', iconRes=").append(this.iconRes).append(", backgroundRes=").append(
				this.backgroundRes).append(", hint='");
		return PathBuilder.concat(sb, this.hint, "'}");
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.daysRemaining);
		dest.writeInt(this.daysLeft);
		dest.writeString(this.title);
		dest.writeString(this.oldCoins);
		dest.writeString(this.oldCoinsDescription);
		dest.writeString(this.newCoins);
		dest.writeString(this.newCoinsDescription);
		dest.writeString(this.description);
		dest.writeInt(this.iconRes);
		dest.writeInt(this.backgroundRes);
		dest.writeString(this.hint);
	}
}
