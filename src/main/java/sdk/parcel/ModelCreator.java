/*
 * Rebuilds app model objects and several media and link objects from an Android Parcel, with one
 * Parcelable.Creator class serving many types. The int given to the constructor picks the type,
 * and both createFromParcel and newArray switch on it, so a given instance builds and allocates
 * the same class every time. Each case reads values strictly in sequence, so the order and type of
 * reads must match the order in which that object was written. A read that is one field short or
 * one field over shifts every later value. Nested models are read through their own creators or
 * class loaders, so one type's layout can depend on another's.
 */
package sdk.parcel;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.dvbsi.AppInfoTable;
import com.google.android.exoplayer2.metadata.emsg.EventMessage;
import com.google.android.exoplayer2.metadata.flac.PictureFrame;
import com.google.android.exoplayer2.metadata.flac.VorbisComment;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import java.util.ArrayList;

import numero.api.coins.SurpriseBoxData;
import numero.api.data_packages.DataPackagesResponse;
import numero.api.data_packages.promo.PromoCode;
import numero.api.data_packages.promo.PromoCodeDetails;
import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.data_packages.promo.PromoValidityResponse;
import numero.api.data_packages.promo.TargetProduct;
import numero.api.referral.ReferralStatus;
import numero.bean.SupportedDevicesItem;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.balance.CustomOffer.CustomOffer;
import numero.bean.balance.CustomOffer.OfferProducts;
import numero.bean.balance.CustomOffer.Subscription;
import numero.bean.balance.blackfriday.BlackFriday;
import numero.bean.balance.creditbundle.AudianceCountry;
import numero.bean.balance.creditbundle.BundlesList;
import numero.bean.balance.creditbundle.VelvoVioBundle;
import numero.bean.balance.creditbundle.CallingBundleGroup;
import numero.bean.balance.creditbundle.LeftTime;
import numero.bean.balance.creditbundle.MyCreditBundle;
import numero.bean.balance.creditbundle.PlanNumberCountry;
import numero.bean.balance.creditbundle.SupportedCountry;
import numero.bean.coins.CoinCenter;
import numero.bean.coins.CoinOffersResponse;
import numero.bean.coins.CoinsDataPackage;
import numero.bean.coins.EarnedCoin;
import numero.bean.coins.FirstTimeGift;
import numero.bean.coins.WCMatch;
import numero.bean.data_packages.CalveTroItem;
import numero.bean.local_esim.PaymentMethods;
import numero.velnovan.numbers.details.SurveyOption;

public final class ModelCreator implements Parcelable.Creator {
    /**
     * Selector shared by both methods: values 0 to 28 map to a case each, and any other value,
     * negative ones included, falls through to the EarnedCoin default.
     */
    public final int type;

    /**
     * The selector is stored unchecked, so an out-of-range value such as 99 is accepted here and
     * only shows up later, when an EarnedCoin is built.
     */
    public ModelCreator(int i) {
        this.type = i;
    }

    /**
     * Reads one object of the selected type starting at the parcel's current position and leaves
     * the position just past it, so the caller can go on reading values that follow.
     */
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Every branch returns, so there is no fall-through between cases.
        switch (this.type) {
            case 0:
                SurpriseBoxData surpriseBoxData = new SurpriseBoxData();
                // Nullable Integer encoding: a marker byte of 0 means null and no int follows, and
                // any other marker is followed by the int. For the bytes 1 then 5, giftAmount
                // becomes 5. For a lone 0 it stays null and the next marker is read at once.
                byte readByte = parcel.readByte();
                Boolean bool = null;
                surpriseBoxData.giftAmount = readByte == 0 ? null : Integer.valueOf(parcel.readInt());
                byte readByte2 = parcel.readByte();
                // Same marker-then-int scheme as the gift amount, so the coins marker is read
                // right after that value or right after a 0 marker.
                surpriseBoxData.coins = readByte2 == 0 ? null : Integer.valueOf(parcel.readInt());
                // The Boolean uses a three-way byte: 0 leaves it null, 1 gives true, and any other
                // value, such as 2, gives false.
                byte readByte3 = parcel.readByte();
                if (readByte3 != 0) {
                    bool = Boolean.valueOf(readByte3 == 1);
                }
                surpriseBoxData.firstReturn = bool;
                return surpriseBoxData;
            case 1:
                CallingCustomOffer callingCustomOffer = new CallingCustomOffer();
                // These defaults are overwritten two lines later. Because readString returns null
                // when a null string was written, discountedValue can end up null rather than the
                // empty string.
                callingCustomOffer.enabled = 0;
                callingCustomOffer.discountedValue = "";
                callingCustomOffer.enabled = parcel.readInt();
                callingCustomOffer.discountedValue = parcel.readString();
                // The nested Subscription is read with its own class's loader, and comes back null
                // if the writer stored a null parcelable.
                callingCustomOffer.subscription = (Subscription) parcel.readParcelable(Subscription.class.getClassLoader());
                return callingCustomOffer;
            case 2:
                CustomOffer customOffer = new CustomOffer();
                customOffer.offerName = parcel.readString();
                customOffer.offerDescription = parcel.readString();
                customOffer.endIn = parcel.readString();
                customOffer.offerEnabled = parcel.readInt();
                customOffer.leftTime = (LeftTime) parcel.readParcelable(LeftTime.class.getClassLoader());
                customOffer.offerProducts = (OfferProducts) parcel.readParcelable(OfferProducts.class.getClassLoader());
                return customOffer;
            case 3:
                OfferProducts offerProducts = new OfferProducts();
                offerProducts.phoneNumber = parcel.readInt();
                offerProducts.zalleTo = parcel.readInt();
                offerProducts.esimDataPlans = parcel.readInt();
                return offerProducts;
            case 4:
                Subscription subscription = new Subscription();
                subscription.monthly = parcel.readInt();
                subscription.quarterly = parcel.readInt();
                subscription.yearly = parcel.readInt();
                return subscription;
            case 5:
                // Order in the parcel is string then int, while the constructor takes the int
                // first, so the two reads must not be folded into the call.
                String readString = parcel.readString();
                // getClass() throws NullPointerException on a null string, so a missing name stops
                // the read before the int is consumed.
                readString.getClass();
                return new AppInfoTable(parcel.readInt(), readString);
            case 6:
                DataPackagesResponse calveTroResponse = new DataPackagesResponse();
                // These empty lists are replaced by the typed lists read below. The two reads must
                // stay in this order because the device list is written after the item list.
                calveTroResponse.calveTro = new ArrayList();
                calveTroResponse.supportedDevices = new ArrayList();
                // createTypedArrayList reads a length and then each element through CalveTroItem's
                // creator, and yields null when a null list was written.
                calveTroResponse.calveTro = parcel.createTypedArrayList(CalveTroItem.CREATOR);
                calveTroResponse.supportedDevices = parcel.createTypedArrayList(SupportedDevicesItem.CREATOR);
                return calveTroResponse;
            case 7:
                BlackFriday blackFriday = new BlackFriday();
                // A boolean is one byte here, and any nonzero value reads as true.
                blackFriday.enabled = parcel.readByte() != 0;
                blackFriday.leftTime = (LeftTime) parcel.readParcelable(LeftTime.class.getClassLoader());
                return blackFriday;
            case 8:
                // Delegates entirely to the library's own creator, so this case's layout is
                // defined by that class rather than here.
                return EventMessage.CREATOR.createFromParcel(parcel);
            case 9:
                PromoCode promoCode = new PromoCode();
                promoCode.id = parcel.readString();
                promoCode.promoCode = parcel.readString();
                promoCode.validUntil = parcel.readString();
                // The product list is rebuilt element by element through TargetProduct's creator.
                // The enabled byte is read only after the whole list has been consumed.
                promoCode.targetProducts = parcel.createTypedArrayList(TargetProduct.CREATOR);
                promoCode.enabled = parcel.readByte() != 0;
                promoCode.createdAt = parcel.readString();
                // A plain string list with a length prefix, needing no element creator.
                promoCode.allowedProducts = parcel.createStringArrayList();
                return promoCode;
            case 10:
                PromoCodeDetails promoCodeDetails = new PromoCodeDetails();
                promoCodeDetails.type = parcel.readString();
                promoCodeDetails.value = parcel.readString();
                promoCodeDetails.orignalResponse = parcel.readString();
                return promoCodeDetails;
            case 11:
                PromoCodeTerms promoCodeTerms = new PromoCodeTerms();
                promoCodeTerms.title = parcel.readString();
                promoCodeTerms.description = parcel.readString();
                return promoCodeTerms;
            case 12:
                PromoValidityResponse promoValidityResponse = new PromoValidityResponse();
                promoValidityResponse.promoType = parcel.readString();
                // Three nested objects follow one string, each read through its own class loader
                // in this fixed order, so ReferralStatus must have been written before PromoCode
                // and PromoCodeDetails.
                promoValidityResponse.referral = (ReferralStatus) parcel.readParcelable(ReferralStatus.class.getClassLoader());
                promoValidityResponse.promoCode = (PromoCode) parcel.readParcelable(PromoCode.class.getClassLoader());
                promoValidityResponse.promoCodeDetails = (PromoCodeDetails) parcel.readParcelable(PromoCodeDetails.class.getClassLoader());
                return promoValidityResponse;
            case 13:
                TargetProduct targetProduct = new TargetProduct();
                targetProduct.name = parcel.readString();
                // The discount is an 8-byte double, unlike the int and string fields elsewhere, so
                // writer and reader must agree on this exact type.
                targetProduct.discount = parcel.readDouble();
                return targetProduct;
            case 14:
                AudianceCountry audianceCountry = new AudianceCountry();
                audianceCountry.code = parcel.readString();
                audianceCountry.name = parcel.readString();
                audianceCountry.flag = parcel.readString();
                return audianceCountry;
            case 15:
                BundlesList bundlesList = new BundlesList();
                // Both typed lists are read before the two nested objects. VelvoVioBundle's
                // creator is used both here and inside each CallingBundleGroup.
                bundlesList.callingBundleGroups = parcel.createTypedArrayList(CallingBundleGroup.CREATOR);
                bundlesList.bundles = parcel.createTypedArrayList(VelvoVioBundle.CREATOR);
                // PaymentMethods and PromoCodeTerms are nested parcelables, and either may come
                // back null.
                bundlesList.paymentMethods = (PaymentMethods) parcel.readParcelable(PaymentMethods.class.getClassLoader());
                bundlesList.promoCodeTerms = (PromoCodeTerms) parcel.readParcelable(PromoCodeTerms.class.getClassLoader());
                return bundlesList;
            case 16:
                // VelvoVioBundle reads its own fields in its parcel constructor, so its layout is
                // kept in that class.
                return new VelvoVioBundle(parcel);
            case 17:
                CallingBundleGroup callingBundleGroup = new CallingBundleGroup();
                callingBundleGroup.id = parcel.readString();
                callingBundleGroup.title = parcel.readString();
                callingBundleGroup.description = parcel.readString();
                callingBundleGroup.slug = parcel.readString();
                // Reading one group also reads every nested country, every nested bundle and the
                // custom offer before returning, so a single group can consume a large part of the
                // parcel.
                callingBundleGroup.supportedCountries = parcel.createTypedArrayList(SupportedCountry.CREATOR);
                callingBundleGroup.bundles = parcel.createTypedArrayList(VelvoVioBundle.CREATOR);
                callingBundleGroup.customOffer = (CallingCustomOffer) parcel.readParcelable(CallingCustomOffer.class.getClassLoader());
                return callingBundleGroup;
            case 18:
                LeftTime leftTime = new LeftTime();
                leftTime.days = parcel.readInt();
                leftTime.hours = parcel.readInt();
                leftTime.minutes = parcel.readInt();
                leftTime.seconds = parcel.readInt();
                return leftTime;
            case 19:
                // The constructor consumes part of the parcel first. The seven reads below must
                // line up exactly with what it leaves, in this order.
                MyCreditBundle myCreditBundle = new MyCreditBundle(parcel);
                myCreditBundle.idAccount = parcel.readString();
                myCreditBundle.balance = parcel.readString();
                myCreditBundle.status = parcel.readString();
                myCreditBundle.velvoVioType = parcel.readString();
                // Three flag bytes follow the four strings, and each nonzero byte reads as true.
                myCreditBundle.needLocalNumber = parcel.readByte() != 0;
                myCreditBundle.canReBuy = parcel.readByte() != 0;
                myCreditBundle.fromBundle = parcel.readByte() != 0;
                return myCreditBundle;
            case 20:
                PlanNumberCountry planNumberCountry = new PlanNumberCountry();
                planNumberCountry.code = parcel.readString();
                planNumberCountry.flag = parcel.readString();
                planNumberCountry.name = parcel.readString();
                return planNumberCountry;
            case 21:
                SupportedCountry supportedCountry = new SupportedCountry();
                supportedCountry.name = parcel.readString();
                supportedCountry.code = parcel.readString();
                supportedCountry.flag = parcel.readString();
                supportedCountry.dialPrefix = parcel.readString();
                supportedCountry.minutes = parcel.readString();
                supportedCountry.landlineMin = parcel.readString();
                supportedCountry.mobileMin = parcel.readString();
                supportedCountry.mobileRates = parcel.readString();
                supportedCountry.landlineRates = parcel.readString();
                return supportedCountry;
            case 22:
                SurveyOption surveyOption = new SurveyOption();
                surveyOption.id = parcel.readString();
                surveyOption.text = parcel.readString();
                return surveyOption;
            case 23:
                // Picture frames are read by the library's creator, and the Vorbis comment in the
                // next case is handled the same way.
                return PictureFrame.CREATOR.createFromParcel(parcel);
            case 24:
                return VorbisComment.CREATOR.createFromParcel(parcel);
            case 25:
                // SafeParcel layout: validateObjectHeader reads the object header and returns the
                // position where this object ends, which bounds the field loop below.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                // Fields missing from the parcel keep these defaults: null for the strings, bundle
                // and Uri, and zero for the int and long.
                long longValue = 0;
                int intValue = 0;
                Bundle bundle = null;
                Uri uri = null;
                // Fields may appear in any order. Each carries its own header with an id and a
                // size, so the loop dispatches on the id instead of relying on position.
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    switch (SafeParcelReader.getFieldId(readHeader)) {
                        case 1:
                            firstString = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 2:
                            secondString = SafeParcelReader.createString(parcel, readHeader);
                            break;
                        case 3:
                            intValue = SafeParcelReader.readInt(parcel, readHeader);
                            break;
                        case 4:
                            longValue = SafeParcelReader.readLong(parcel, readHeader);
                            break;
                        case 5:
                            bundle = SafeParcelReader.createBundle(parcel, readHeader);
                            break;
                        case 6:
                            uri = SafeParcelReader.createParcelable(parcel, readHeader, Uri.CREATOR);
                            break;
                        default:
                            // Ids outside 1 to 6 are skipped by their recorded size, so data with
                            // extra fields can still be read.
                            SafeParcelReader.skipUnknownField(parcel, readHeader);
                            break;
                    }
                }
                // Throws if the loop did not stop exactly at the computed end, so a size mismatch
                // fails here instead of returning a half-read object.
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                // Constructor arguments run in field-id order 1 to 6.
                return new DynamicLinkData(firstString, secondString, intValue, longValue, bundle, uri);
            case 26:
                CoinCenter coinCenter = new CoinCenter();
                coinCenter.watchVideosReward = parcel.readString();
                coinCenter.dailyCheckinReward = parcel.readString();
                coinCenter.fbShareReward = parcel.readString();
                coinCenter.fbLikeReward = parcel.readString();
                coinCenter.todayCheckedIn = parcel.readString();
                coinCenter.fbCanShare = parcel.readString();
                coinCenter.invitedFriendsNumber = parcel.readString();
                coinCenter.maxInviteFriendsCount = parcel.readString();
                coinCenter.coinsPerNumber = parcel.readString();
                coinCenter.coinsPerNumberOld = parcel.readString();
                coinCenter.luckyWheelEnabled = parcel.readString();
                // Most CoinCenter fields are strings, even those named like counts. These int
                // reads sit at fixed positions among them, and must stay int reads.
                coinCenter.maxLuckyWheelSpins = parcel.readInt();
                coinCenter.maxLuckyWheelCoins = parcel.readString();
                coinCenter.challengeWall = parcel.readString();
                coinCenter.coins = parcel.readString();
                coinCenter.termsLink = parcel.readString();
                coinCenter.coinsFromInvitation = parcel.readString();
                coinCenter.surveyReward = parcel.readString();
                coinCenter.availableSpins = parcel.readInt();
                coinCenter.gainedSpinsCount = parcel.readInt();
                coinCenter.gainedUsedSpins = parcel.readInt();
                coinCenter.luckyWheelMaxRewardedSpins = parcel.readInt();
                coinCenter.unreadNotificationsCount = parcel.readInt();
                // A single flag byte, where nonzero means true.
                coinCenter.isProfileCompleted = parcel.readByte() != 0;
                coinCenter.androidMediator = parcel.readString();
                // FirstTimeGift and WCMatch are nested objects read partway through the sequence,
                // so the strings after each are read only once that object has been fully
                // consumed.
                coinCenter.firstTimeGift = (FirstTimeGift) parcel.readParcelable(FirstTimeGift.class.getClassLoader());
                coinCenter.leftDays = parcel.readString();
                coinCenter.emailReward = parcel.readString();
                coinCenter.wcMatch = (WCMatch) parcel.readParcelable(WCMatch.class.getClassLoader());
                coinCenter.surpriseBoxTarget = parcel.readString();
                return coinCenter;
            case 27:
                CoinOffersResponse coinOffersResponse = new CoinOffersResponse();
                byte readByte4 = parcel.readByte();
                // Same three-way byte as the SurpriseBoxData flag: 0 gives null, 1 gives true, and
                // other values give false.
                coinOffersResponse.status = readByte4 == 0 ? null : Boolean.valueOf(readByte4 == 1);
                coinOffersResponse.message = parcel.readString();
                return coinOffersResponse;
            case 28:
                CoinsDataPackage coinsDataPackage = new CoinsDataPackage();
                // Three ints come before eight strings, and all eleven are read in this fixed
                // order.
                coinsDataPackage.coins = parcel.readInt();
                coinsDataPackage.coinsBeforeDiscount = parcel.readInt();
                coinsDataPackage.discountLeftDays = parcel.readInt();
                coinsDataPackage.packageId = parcel.readString();
                coinsDataPackage.name = parcel.readString();
                coinsDataPackage.quota = parcel.readString();
                coinsDataPackage.unit = parcel.readString();
                coinsDataPackage.validity = parcel.readString();
                coinsDataPackage.esimId = parcel.readString();
                coinsDataPackage.serviceType = parcel.readString();
                coinsDataPackage.operators = parcel.readString();
                return coinsDataPackage;
            // Reached for any selector other than 0 to 28, so an unexpected type still yields an
            // EarnedCoin read as two strings.
            default:
                EarnedCoin earnedCoin = new EarnedCoin();
                earnedCoin.coinsValue = parcel.readString();
                earnedCoin.newCoinsAdded = parcel.readString();
                return earnedCoin;
        }
    }

    /**
     * Allocates an array whose element class matches what createFromParcel builds for the same
     * selector, with every slot null. A negative size throws NegativeArraySizeException.
     */
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // These cases must stay in step with createFromParcel. Adding a type to one switch but not
        // the other would build one class while allocating arrays of another.
        switch (this.type) {
            case 0:
                return new SurpriseBoxData[i];
            case 1:
                return new CallingCustomOffer[i];
            case 2:
                return new CustomOffer[i];
            case 3:
                return new OfferProducts[i];
            case 4:
                return new Subscription[i];
            case 5:
                return new AppInfoTable[i];
            case 6:
                return new DataPackagesResponse[i];
            case 7:
                return new BlackFriday[i];
            case 8:
                return new EventMessage[i];
            case 9:
                return new PromoCode[i];
            case 10:
                return new PromoCodeDetails[i];
            case 11:
                return new PromoCodeTerms[i];
            case 12:
                return new PromoValidityResponse[i];
            case 13:
                return new TargetProduct[i];
            case 14:
                return new AudianceCountry[i];
            case 15:
                return new BundlesList[i];
            case 16:
                return new VelvoVioBundle[i];
            case 17:
                return new CallingBundleGroup[i];
            case 18:
                return new LeftTime[i];
            case 19:
                return new MyCreditBundle[i];
            case 20:
                return new PlanNumberCountry[i];
            case 21:
                return new SupportedCountry[i];
            case 22:
                return new SurveyOption[i];
            case 23:
                return new PictureFrame[i];
            case 24:
                return new VorbisComment[i];
            case 25:
                return new DynamicLinkData[i];
            case 26:
                return new CoinCenter[i];
            case 27:
                return new CoinOffersResponse[i];
            case 28:
                return new CoinsDataPackage[i];
            // Like the default in createFromParcel, any unmatched selector gives EarnedCoin
            // arrays.
            default:
                return new EarnedCoin[i];
        }
    }
}
