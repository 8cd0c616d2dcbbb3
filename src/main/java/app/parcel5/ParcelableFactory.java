/*
 * Rebuilds app and library objects from an Android Parcel, with one creator instance per class.
 * The int given to the constructor picks the class once. createFromParcel and newArray both switch
 * on it over the same case values, so one instance always yields objects and arrays of one class.
 * Some cases pass the parcel to a class's own constructor or to a library CREATOR. The rest create
 * an empty object and read its fields one by one in a fixed order. Any value without its own case,
 * negatives included, falls into the ReferralStatus branch in both methods.
 */
package app.parcel5;

import android.os.Parcel;
import android.os.Parcelable;

import com.clevertap.android.sdk.inbox.CTInboxMessage;
import com.clevertap.android.sdk.inbox.CTInboxMessageContent;
import com.google.android.exoplayer2.drm.DrmInitData;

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
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber;
import numero.velnovan.numbers.my_numbers.active.MyNumbersList;
import numero.velnovan.numbers.my_numbers.active.v2.LocalPlanRemaining;
import numero.virtualsim.recharge.eu.model.EUBundle;
import numero.virtualsim.recharge.eu.model.EUBundleResponse;



public final class ParcelableFactory implements Parcelable.Creator {
	/**
	 * Set once at construction and read by both methods, so a creator meant for one class must be
	 * built with that class's number.
	 */
	public final int type;

	public ParcelableFactory(final int type) {
		this.type = type;
	}

	/**
	 * Values must be read in exactly the order and types they were written, because a Parcel
	 * stores no field names; one read too many or too few shifts every value after it.
	 */
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		switch (type) {
			case 0:
				return new OfferPeriod( parcel );
			case 1:
				return new PhoneNumber( parcel );
			case 2: {
				// Twenty-seven strings are read in a row, number first and note last; since every
				// field is a string, a misplaced read moves text into the wrong field without any
				// error.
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
				// each element through MyNumber.CREATOR, and returns null when a negative count
				// was written.
				myNumbersList.myNumbers = parcel.createTypedArrayList( MyNumber.CREATOR );
				myNumbersList.tariffType = parcel.readString();
				myNumbersList.haveBundle = parcel.readString();
				return myNumbersList;
			}
			// Cases 4 to 14, 21 and 22 were Huawei location types (not served): cut.
			case 15: {
				final DailyCheckInResponse dailyCheckInResponse = new DailyCheckInResponse();
				dailyCheckInResponse.dailyReminder = parcel.readString();
				dailyCheckInResponse.yesterdayCheckIn = parcel.readString();
				dailyCheckInResponse.todayCheckIn = parcel.readString();
				// readList adds into the list it is given, so the list must exist before the call;
				// the class loader lets the parcel find each element's class by name.
				dailyCheckInResponse.dailyCheckInDaysList = new ArrayList();
				parcel.readList( dailyCheckInResponse.dailyCheckInDaysList, ParcelableFactory.class.getClassLoader() );
				return dailyCheckInResponse;
			}
			case 16: {
				final MakeDailyCheckInResponse makeDailyCheckInResponse = new MakeDailyCheckInResponse();
				makeDailyCheckInResponse.coinsAdded = parcel.readString();
				makeDailyCheckInResponse.totalCoins = parcel.readString();
				makeDailyCheckInResponse.giftCount = parcel.readString();
				makeDailyCheckInResponse.dailyCheckInDaysList = new ArrayList();
				parcel.readList( makeDailyCheckInResponse.dailyCheckInDaysList, ParcelableFactory.class.getClassLoader() );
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
				// One byte becomes a boolean: 0 gives false and any other value, e.g. 1 or 7,
				// gives true; it sits between phoneCode and price in the stream.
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
				// readParcelable reads the written class name first and finds its creator through
				// this loader; a null written in its place comes back as null.
				euBundleResponse.paymentMethods = parcel.readParcelable( PaymentMethods.class.getClassLoader() );
				return euBundleResponse;
			}
			// Reading is left entirely to the media library's own creator for this DRM data.
			case 20:
				return DrmInitData.CREATOR.createFromParcel(parcel);
			// CleverTap's own creators read its inbox message and content.
			case 23:
				return CTInboxMessage.CREATOR.createFromParcel( parcel );
			case 24:
				return CTInboxMessageContent.CREATOR.createFromParcel( parcel );
			case 25: {
				final ReferralCheck referralCheck = new ReferralCheck();
				// A flag byte of 0 stands for a null Integer with no int after it; otherwise an
				// int follows, e.g. bytes 1 then 5 give usedReferral 5.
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
			case 26: {
				final ReferralHistoryInfo referralHistoryInfo = new ReferralHistoryInfo();
				referralHistoryInfo.items = new ArrayList();
				// totalReward is the one double ahead of the list, so it has to be read first.
				referralHistoryInfo.totalReward = parcel.readDouble();
				referralHistoryInfo.items = parcel.createTypedArrayList( ReferralHistoryItem.CREATOR );
				return referralHistoryInfo;
			}
			case 27: {
				final ReferralHistoryItem referralHistoryItem = new ReferralHistoryItem();
				referralHistoryItem.id = parcel.readInt();
				referralHistoryItem.friendNumber = parcel.readString();
				referralHistoryItem.rewardBalance = parcel.readString();
				referralHistoryItem.status = parcel.readString();
				referralHistoryItem.countryIso = parcel.readString();
				return referralHistoryItem;
			}
			case 28: {
				final ReferralInfo referralInfo = new ReferralInfo( 0 );
				new LinkedHashMap();
				referralInfo.numeroMoneyBalance = parcel.readDouble();
				referralInfo.referralCode = parcel.readString();
				referralInfo.sharingMessage = parcel.readString();
				referralInfo.description = parcel.readString();
				return referralInfo;
			}
			default: {
				// Every type value without its own case lands here, so a wrong number makes the
				// parcel read as a string, a double and a string instead of failing.
				final ReferralStatus referralStatus = new ReferralStatus();
				referralStatus.promoCode = parcel.readString();
				referralStatus.discountValue = parcel.readDouble();
				referralStatus.promoStatus = parcel.readString();
				return referralStatus;
			}
		}
	}

	/**
	 * Returns an array of the class chosen by type with i slots, all null; Parcel calls it when
	 * reading arrays of that class, and a negative i throws NegativeArraySizeException.
	 */
	@Override
	public final Object[] newArray(final int i) {
		// The case values match those in createFromParcel, so an array and its elements are always
		// of the same class.
		switch (type) {
			case 0:
				return new OfferPeriod[i];
			case 1:
				return new PhoneNumber[i];
			case 2:
				return new MyNumber[i];
			case 3:
				return new MyNumbersList[i];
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
