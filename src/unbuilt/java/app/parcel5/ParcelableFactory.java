/*
 * Rebuilds objects of the app's models, of the Huawei location library and of the CleverTap inbox
 * from an Android Parcel, with one creator instance per class. The int passed to the constructor
 * picks the class once. createFromParcel and newArray switch on it over the same values 0 to 28,
 * and every other value goes to the ReferralStatus branch. Classes that take a Parcel in their
 * constructor are built that way; the rest are created empty and filled by reads in a fixed order.
 * The inbox cases turn stored JSON text back into org.json objects and hand a parse failure to
 * Formatter2 instead of throwing.
 */
package app.parcel5;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.huawei.hms.location.ActivityConversionInfo;
import com.huawei.hms.location.ActivityConversionRequest;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.HwLocationResult;
import com.huawei.hms.location.LocationAvailability;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationSettingsResult;
import com.huawei.hms.location.LocationSettingsStates;
import com.huawei.hms.location.entity.activity.ActivityTransition;
import com.huawei.hms.location.entity.activity.ActivityTransitionRequest;
import com.huawei.location.resp.Vw;
import com.huawei.location.resp.yn;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import numero.api.lucky.DailyCheckInResponse;
import numero.api.lucky.MakeDailyCheckInResponse;
import numero.api.referral.ReferralCheck;
import numero.api.referral.ReferralHistoryInfo;
import numero.api.referral.ReferralHistoryItem;
import numero.api.referral.ReferralInfo;
import numero.api.referral.ReferralStatus;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.local_esim.PaymentMethods;
import numero.virtualmobile.brivaren.models.phonenumbers.OfferPeriod;
import numero.virtualmobile.brivaren.models.phonenumbers.PhoneNumber;
import numero.virtualsim.numbers.my_numbers.active.MyNumber;
import numero.virtualsim.numbers.my_numbers.active.MyNumbersList;
import numero.virtualsim.numbers.my_numbers.active.v2.LocalPlanRemaining;
import numero.virtualsim.recharge.eu.model.EUBundle;
import numero.virtualsim.recharge.eu.model.EUBundleResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import numero.notify.image.Formatter2;
import app.inbox.InboxMessageMeta;
import app.sheet.SheetUtils;

public final class ParcelableFactory implements Parcelable.Creator {
	/**
	 * Chosen once and read by both methods, so a creator's objects and arrays always share one
	 * class.
	 */
	public final int type;

	public ParcelableFactory(final int type) {
		this.type = type;
	}

	/**
	 * Reads must follow the order and types used when writing, since a Parcel stores no names; one
	 * extra or missing read shifts every later field.
	 */
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		switch (type) {
			case 0:
				return new OfferPeriod( parcel );
			case 1:
				return new PhoneNumber( parcel );
			// Twenty-seven strings are read in a row, number first and note last; with no other
			// type in between, a misplaced read moves text into the wrong field without any error.
			case 2: {
				final MyNumber myNumber = new MyNumber();
				myNumber.number = parcel.readString();
				myNumber.countryCode = parcel.readString();
				myNumber.countryName = parcel.readString();
				myNumber.countryIso = parcel.readString();
				myNumber.flagUrl = parcel.readString();
				myNumber.numberType = parcel.readString();
				myNumber.expiryDate = parcel.readString();
				myNumber.purchaseDate = parcel.readString();
				myNumber.status = parcel.readString();
				myNumber.planName = parcel.readString();
				myNumber.planId = parcel.readString();
				myNumber.price = parcel.readString();
				myNumber.currency = parcel.readString();
				myNumber.remainingDays = parcel.readString();
				myNumber.remainingMinutes = parcel.readString();
				myNumber.remainingSms = parcel.readString();
				myNumber.remainingData = parcel.readString();
				myNumber.autoRenew = parcel.readString();
				myNumber.renewPrice = parcel.readString();
				myNumber.forwardingNumber = parcel.readString();
				myNumber.forwardingType = parcel.readString();
				myNumber.voicemail = parcel.readString();
				myNumber.smsEnabled = parcel.readString();
				myNumber.callsEnabled = parcel.readString();
				myNumber.tariffType = parcel.readString();
				myNumber.bundleId = parcel.readString();
				myNumber.note = parcel.readString();
				return myNumber;
			}
			case 3: {
				final MyNumbersList myNumbersList = new MyNumbersList();
				myNumbersList.myNumbers = new ArrayList();
				myNumbersList.coins = parcel.readString();
				myNumbersList.privateNumberSelected = parcel.readString();
				// The list sits between two string pairs; createTypedArrayList reads a count, then
				// each element through MyNumber.CREATOR, and returns null for a negative count.
				myNumbersList.myNumbers = parcel.createTypedArrayList( MyNumber.CREATOR );
				myNumbersList.tariffType = parcel.readString();
				myNumbersList.haveBundle = parcel.readString();
				return myNumbersList;
			}
			// Cases 4 to 12 hand the parcel to the location library's own constructors, which read
			// their fields themselves.
			case 4:
				return new ActivityConversionInfo( parcel );
			case 5:
				return new ActivityConversionRequest( parcel );
			case 6:
				return new HWLocation( parcel );
			case 7:
				return new HwLocationResult( parcel );
			case 8:
				return new LocationAvailability( parcel );
			case 9:
				return new LocationRequest( parcel );
			case 10:
				return new LocationResult( parcel );
			case 11:
				return new LocationSettingsResult( parcel );
			case 12:
				return new LocationSettingsStates( parcel );
			case 13: {
				final Vw vw = new Vw();
				vw.b = parcel.createTypedArrayList( yn.CREATOR );
				return vw;
			}
			// Reads a provider string, two longs, one byte, three doubles, six floats and a
			// Bundle, in that order; the byte carries no value here but must still be consumed so
			// that the doubles after it line up.
			case 14: {
				final yn locationItem = new yn();
				if (locationItem.b == null) {
					locationItem.b = new Location( parcel.readString() );
				}
				locationItem.b.setTime( parcel.readLong() );
				locationItem.b.setElapsedRealtimeNanos( parcel.readLong() );
				// Flag byte that is skipped
				parcel.readByte();
				locationItem.b.setLatitude( parcel.readDouble() );
				locationItem.b.setLongitude( parcel.readDouble() );
				locationItem.b.setAltitude( parcel.readDouble() );
				locationItem.b.setSpeed( parcel.readFloat() );
				locationItem.b.setBearing( parcel.readFloat() );
				locationItem.b.setAccuracy( parcel.readFloat() );
				locationItem.b.setVerticalAccuracyMeters( parcel.readFloat() );
				locationItem.b.setSpeedAccuracyMetersPerSecond( parcel.readFloat() );
				locationItem.b.setBearingAccuracyDegrees( parcel.readFloat() );
				locationItem.b.setExtras( parcel.readBundle( yn.class.getClassLoader() ) );
				return locationItem;
			}
			// A fresh list is needed because readList adds into the list it gets; SheetUtils
			// serves only to supply a class loader for the elements.
			case 15: {
				final DailyCheckInResponse dailyCheckInResponse = new DailyCheckInResponse();
				dailyCheckInResponse.dailyReminder = parcel.readString();
				dailyCheckInResponse.yesterdayCheckIn = parcel.readString();
				dailyCheckInResponse.todayCheckIn = parcel.readString();
				dailyCheckInResponse.dailyCheckInDaysList = new ArrayList();
				parcel.readList( dailyCheckInResponse.dailyCheckInDaysList, SheetUtils.class.getClassLoader() );
				return dailyCheckInResponse;
			}
			case 16: {
				final MakeDailyCheckInResponse makeDailyCheckInResponse = new MakeDailyCheckInResponse();
				makeDailyCheckInResponse.coinsAdded = parcel.readString();
				makeDailyCheckInResponse.totalCoins = parcel.readString();
				makeDailyCheckInResponse.giftCount = parcel.readString();
				makeDailyCheckInResponse.dailyCheckInDaysList = new ArrayList();
				parcel.readList( makeDailyCheckInResponse.dailyCheckInDaysList, SheetUtils.class.getClassLoader() );
				return makeDailyCheckInResponse;
			}
			case 17: {
				final LocalPlanRemaining localPlanRemaining = new LocalPlanRemaining();
				localPlanRemaining.total = parcel.readString();
				localPlanRemaining.remaining = parcel.readString();
				return localPlanRemaining;
			}
			case 18: {
				final EUBundle eUBundle = new EUBundle();
				eUBundle.bundleId = parcel.readString();
				eUBundle.title = parcel.readString();
				eUBundle.description = parcel.readString();
				eUBundle.phoneCode = parcel.readString();
				// withNumber comes from one byte: 0 is false and any other value is true, e.g. 1
				// gives true.
				eUBundle.withNumber = ( parcel.readByte() != 0 );
				eUBundle.price = parcel.readString();
				eUBundle.note = parcel.readString();
				eUBundle.supportedCountries = parcel.createTypedArrayList( SupportedCountry.CREATOR );
				eUBundle.identifier = parcel.readString();
				return eUBundle;
			}
			case 19: {
				final EUBundleResponse euBundleResponse = new EUBundleResponse();
				euBundleResponse.euBundles = parcel.createTypedArrayList( EUBundle.CREATOR );
				// readParcelable reads the class name first and finds its creator with this
				// loader; a null written there comes back as null.
				euBundleResponse.paymentMethods = parcel.readParcelable( PaymentMethods.class.getClassLoader() );
				return euBundleResponse;
			}
			// Cases 20 to 22 use constructors that take a Parcel: one from the media player
			// library and two from the location library.
			case 20:
				return new DrmInitData( parcel );
			case 21:
				return new ActivityTransition( parcel );
			case 22:
				return new ActivityTransitionRequest( parcel );
			// The JSON object and both lists get empty values first, so if a parse failure stops
			// the reads early, they keep these values rather than null.
			case 23: {
				final CTInboxMessage ctInboxMessage = new CTInboxMessage();
				ctInboxMessage.g = new JSONObject();
				ctInboxMessage.l = new ArrayList();
				ctInboxMessage.p = new ArrayList();
				try {
					ctInboxMessage.q = parcel.readString();
					ctInboxMessage.d = parcel.readString();
					ctInboxMessage.k = parcel.readString();
					ctInboxMessage.b = parcel.readString();
					ctInboxMessage.i = parcel.readLong();
					ctInboxMessage.j = parcel.readLong();
					ctInboxMessage.n = parcel.readString();
					// For h, g and s a flag byte decides: 0 means null with no text after it;
					// otherwise a JSON string follows and is parsed back into an object.
					ctInboxMessage.h = ( parcel.readByte() == 0 ) ? null : new JSONObject( parcel.readString() );
					ctInboxMessage.g = ( parcel.readByte() == 0 ) ? null : new JSONObject( parcel.readString() );
					ctInboxMessage.m = parcel.readByte() != 0;
					// readValue reads a type tag and then the value; the cast throws
					// ClassCastException if anything other than an InboxMessageMeta or null was
					// written.
					ctInboxMessage.r = (InboxMessageMeta) parcel.readValue( InboxMessageMeta.class.getClassLoader() );
					// Each list is read only when its flag byte is exactly 1; any other value,
					// such as 2, leaves it null, unlike the JSON flags, where any nonzero byte
					// means the value is present.
					if (parcel.readByte() == 1) {
						ctInboxMessage.p = new ArrayList();
						parcel.readList( ctInboxMessage.p, String.class.getClassLoader() );
					} else {
						ctInboxMessage.p = null;
					}
					ctInboxMessage.c = parcel.readString();
					if (parcel.readByte() == 1) {
						ctInboxMessage.l = new ArrayList();
						parcel.readList( ctInboxMessage.l, CTInboxMessageContent.class.getClassLoader() );
					} else {
						ctInboxMessage.l = null;
					}
					ctInboxMessage.o = parcel.readString();
					ctInboxMessage.f = parcel.readString();
					ctInboxMessage.s = ( parcel.readByte() != 0 ) ? new JSONObject( parcel.readString() ) : null;
				} catch (final JSONException ex) {
					Formatter2.logException( ex, new StringBuilder( "Unable to parse CTInboxMessage from parcel - " ) );
				}
				return ctInboxMessage;
			}
			// Six strings, two boolean bytes and three more strings come first, then an optional
			// JSON array, then two final strings.
			case 24: {
				final CTInboxMessageContent ctInboxMessageContent = new CTInboxMessageContent();
				ctInboxMessageContent.o = parcel.readString();
				ctInboxMessageContent.p = parcel.readString();
				ctInboxMessageContent.l = parcel.readString();
				ctInboxMessageContent.m = parcel.readString();
				ctInboxMessageContent.j = parcel.readString();
				ctInboxMessageContent.k = parcel.readString();
				ctInboxMessageContent.f = ( parcel.readByte() != 0 );
				ctInboxMessageContent.d = ( parcel.readByte() != 0 );
				ctInboxMessageContent.b = parcel.readString();
				ctInboxMessageContent.g = parcel.readString();
				ctInboxMessageContent.h = parcel.readString();
				// If the array text fails to parse, the exception goes to Formatter2.logException
				// and reading goes on; the text was already consumed, so the last two strings
				// still line up.
				try {
					ctInboxMessageContent.i = ( parcel.readByte() == 0 ) ? null : new JSONArray( parcel.readString() );
				} catch (final JSONException ex2) {
					Formatter2.logException( ex2, new StringBuilder( "Unable to init CTInboxMessageContent with Parcel - " ) );
				}
				ctInboxMessageContent.c = parcel.readString();
				ctInboxMessageContent.n = parcel.readString();
				return ctInboxMessageContent;
			}
			// A flag byte of 0 means usedReferral is null and no int follows; otherwise an int
			// follows, e.g. bytes 1 then 5 give 5.
			case 25: {
				final ReferralCheck referralCheck = new ReferralCheck();
				if (parcel.readByte() == 0) {
					referralCheck.usedReferral = null;
				} else {
					referralCheck.usedReferral = parcel.readInt();
				}
				referralCheck.referralCode = parcel.readString();
				referralCheck.referralMessage = parcel.readString();
				referralCheck.referralDiscount = parcel.readDouble();
				referralCheck.canEditPromoCode = parcel.readByte() != 0;
				return referralCheck;
			}
			// totalReward is the one double before the list, so it is read first; the list is then
			// replaced by what createTypedArrayList returns.
			case 26: {
				final ReferralHistoryInfo referralHistoryInfo = new ReferralHistoryInfo();
				referralHistoryInfo.items = new ArrayList();
				referralHistoryInfo.totalReward = parcel.readDouble();
				referralHistoryInfo.items = parcel.createTypedArrayList( ReferralHistoryItem.CREATOR );
				return referralHistoryInfo;
			}
			// The id is the only int, and four strings follow it.
			case 27: {
				final ReferralHistoryItem referralHistoryItem = new ReferralHistoryItem();
				referralHistoryItem.id = parcel.readInt();
				referralHistoryItem.friendNumber = parcel.readString();
				referralHistoryItem.rewardBalance = parcel.readString();
				referralHistoryItem.status = parcel.readString();
				referralHistoryItem.countryIso = parcel.readString();
				return referralHistoryItem;
			}
			// Reads a double balance and then three strings; nothing else in the object comes from
			// the parcel.
			case 28: {
				final ReferralInfo referralInfo = new ReferralInfo( 0 );
				new LinkedHashMap();
				referralInfo.moneyBalance = parcel.readDouble();
				referralInfo.referralCode = parcel.readString();
				referralInfo.sharingMessage = parcel.readString();
				referralInfo.description = parcel.readString();
				return referralInfo;
			}
			// Every type value without a case, e.g. 29 or -1, reaches here and is read as a
			// string, a double and a string.
			default: {
				final ReferralStatus referralStatus = new ReferralStatus();
				referralStatus.promoCode = parcel.readString();
				referralStatus.discountValue = parcel.readDouble();
				referralStatus.promoStatus = parcel.readString();
				return referralStatus;
			}
		}
	}

	/**
	 * Returns an array of the class chosen by type with i null slots; Parcel calls it when reading
	 * arrays of that class, and a negative i throws NegativeArraySizeException.
	 */
	@Override
	public final Object[] newArray(final int i) {
		// Each case mirrors one in createFromParcel, so elements and the array holding them are of
		// one class.
		switch (type) {
			case 0:
				return new OfferPeriod[i];
			case 1:
				return new PhoneNumber[i];
			case 2:
				return new MyNumber[i];
			case 3:
				return new MyNumbersList[i];
			case 4:
				return new ActivityConversionInfo[i];
			case 5:
				return new ActivityConversionRequest[i];
			case 6:
				return new HWLocation[i];
			case 7:
				return new HwLocationResult[i];
			case 8:
				return new LocationAvailability[i];
			case 9:
				return new LocationRequest[i];
			case 10:
				return new LocationResult[i];
			case 11:
				return new LocationSettingsResult[i];
			case 12:
				return new LocationSettingsStates[i];
			case 13:
				return new Vw[i];
			case 14:
				return new yn[i];
			case 15:
				return new DailyCheckInResponse[i];
			case 16:
				return new MakeDailyCheckInResponse[i];
			case 17:
				return new LocalPlanRemaining[i];
			case 18:
				return new EUBundle[i];
			case 19:
				return new EUBundleResponse[i];
			case 20:
				return new DrmInitData[i];
			case 21:
				return new ActivityTransition[i];
			case 22:
				return new ActivityTransitionRequest[i];
			case 23:
				return new CTInboxMessage[i];
			case 24:
				return new CTInboxMessageContent[i];
			case 25:
				return new ReferralCheck[i];
			case 26:
				return new ReferralHistoryInfo[i];
			case 27:
				return new ReferralHistoryItem[i];
			case 28:
				return new ReferralInfo[i];
			default:
				return new ReferralStatus[i];
		}
	}
}
