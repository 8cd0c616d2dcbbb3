/*
 * Rebuilds Parcelable objects of many unrelated classes from a Parcel through one creator. The
 * creatorType given to the constructor picks, in createFromParcel and newArray alike, the class
 * that is read and the element type of arrays. Hand-written cases read fields one by one, and
 * Parcel reads are positional, so each case must read exactly the fields, types and order that its
 * class writes; one skipped or swapped read shifts every later value. Library types delegate to
 * their own CREATOR. Any creatorType without a case, including 18, 20, negatives and values above
 * 28, reaches the default and yields a Country.
 */
package app.documents.ui;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Metadata;

import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.material.badge.BadgeState;

import java.util.ArrayList;
import java.util.Locale;

import numero.api.SupportedOperators;
import numero.api.local_esim.MyLocalEsimsResponse;
import numero.bean.NumeroAds;
import numero.bean.SubscriptionPriceAnnually;
import numero.bean.SubscriptionPriceMonthly;
import numero.bean.balance.CustomOffer.CallingCustomOffer;
import numero.bean.local_esim.MyLocalEsims;
import numero.bean.numbers.CountriesForCategoryResponse;
import numero.bean.numbers.LocalPlanCountry;
import numero.bean.numbers.DalreMexCountryResponse;
import numero.bean.numbers.PhoneNumbersCategory;
import numero.bean.numbers.PhoneNumbersCountry;
import numero.bean.numbers.PhoneNumbersResponse;
import numero.bean.numbers.Platform;
import numero.bean.numbers.RateToDisplay;
import numero.bean.numbers.RateValues;
import numero.bean.numbers.RequiredDocsType;
import numero.bean.travel.BundleCountry;
import numero.bean.travel.BundleCountryPackage;
import numero.bean.travel.BundleLandingData;
import numero.bean.travel.LocalVelvoVio;
import numero.support.HelpDeskCategory;
import numero.support.category.HelpDeskData;
import numero.virtualmobile.brivaren.models.gift.Balance;
import numero.virtualmobile.brivaren.models.gift.GiftProduct;
import numero.virtualmobile.brivaren.models.phonenumbers.Country;
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice;
import numero.velnovan.numbers.documents.questions.Answer;

// Shared creator; creatorType selects which Parcelable class is built
public final class MultiTypeParcelCreator implements Parcelable.Creator {

    /**
     * Fixed per instance, so one creator object only ever builds one class; a class needing a
     * different case needs its own instance.
     */
    public final int creatorType;

    public MultiTypeParcelCreator(int creatorType) {
        this.creatorType = creatorType;
    }

    @Override
    public final Object createFromParcel(Parcel parcelIn) {
        switch (this.creatorType) {
            case 0:
                // Reads ruleId, then the answer text, then an optional image Uri; readParcelable
                // gives null when no Uri was written, and ActionClickListener then falls back to
                // the answer text.
                Answer action = new Answer();
                action.ruleId = parcelIn.readString();
                action.answer = parcelIn.readString();
                action.imageAnswer = (Uri) parcelIn.readParcelable(Uri.class.getClassLoader());
                return action;
            case 1:
                // Cases 1 and 2 hand the whole parcel to the exoplayer2 creators, which read all
                // of that object's fields themselves.
                return DownloadRequest.CREATOR.createFromParcel(parcelIn);
            case 2:
                return StreamKey.CREATOR.createFromParcel(parcelIn);
            case 3:
                // Material's own creator reads the badge state.
                return BadgeState.State.CREATOR.createFromParcel(parcelIn);
            case 4:
                SupportedOperators operators = new SupportedOperators();
                // Reads id before name; readString returns null for either if null was written.
                operators.id = parcelIn.readString();
                operators.name = parcelIn.readString();
                return operators;
            case 5:
                CountriesForCategoryResponse categoryCountries = new CountriesForCategoryResponse();
                categoryCountries.countries = null;
                // createTypedArrayList reads a count, then that many entries through
                // PhoneNumbersCountry.CREATOR; a list written as null (count -1) comes back as
                // null, not as an empty list.
                categoryCountries.countries = parcelIn.createTypedArrayList(PhoneNumbersCountry.CREATOR);
                // The nested docs type is null when none was written, and promotionalText is read
                // only after it.
                categoryCountries.requiredDocsType = (RequiredDocsType) parcelIn.readParcelable(RequiredDocsType.class.getClassLoader());
                categoryCountries.promotionalText = parcelIn.readString();
                return categoryCountries;
            case 6:
                LocalPlanCountry planCountry = new LocalPlanCountry();
                // Seven strings in the order id, name, icon, phoneCode, isoCode, code, flag; the
                // writer must use the same order.
                planCountry.id = parcelIn.readString();
                planCountry.name = parcelIn.readString();
                planCountry.icon = parcelIn.readString();
                planCountry.phoneCode = parcelIn.readString();
                planCountry.isoCode = parcelIn.readString();
                planCountry.code = parcelIn.readString();
                planCountry.flag = parcelIn.readString();
                return planCountry;
            case 7:
                DalreMexCountryResponse plansResponse = new DalreMexCountryResponse();
                plansResponse.countries = null;
                // Two lists in a row, countries through LocalPlanCountry.CREATOR and then plans
                // through NumeroAds.CREATOR; either can come back null.
                plansResponse.countries = parcelIn.createTypedArrayList(LocalPlanCountry.CREATOR);
                plansResponse.plans = parcelIn.createTypedArrayList(NumeroAds.CREATOR);
                return plansResponse;
            case 8:
                PhoneNumbersCategory category = new PhoneNumbersCategory(0);
                category.countries = null;
                category.id = parcelIn.readString();
                category.name = parcelIn.readString();
                category.icon = parcelIn.readString();
                category.hasLocal = parcelIn.readString();
                category.description = parcelIn.readString();
                // customOfferEnabled is an int sitting between the strings and the country list,
                // so it must be read with readInt at exactly this point.
                category.customOfferEnabled = parcelIn.readInt();
                category.countries = parcelIn.createTypedArrayList(PhoneNumbersCountry.CREATOR);
                return category;
            case 9:
                PhoneNumbersCountry numbersCountry = new PhoneNumbersCountry(0);
                // These empty-string defaults are replaced later in this case by values from the
                // parcel, which may be null.
                numbersCountry.docsRequiredString = "";
                numbersCountry.docsAddressType = "";
                numbersCountry.id = parcelIn.readString();
                numbersCountry.name = parcelIn.readString();
                numbersCountry.icon = parcelIn.readString();
                numbersCountry.hasLocal = parcelIn.readString();
                numbersCountry.phoneCode = parcelIn.readString();
                numbersCountry.isoCode = parcelIn.readString();
                numbersCountry.reachableLocallyOnly = parcelIn.readString();
                numbersCountry.promoText = parcelIn.readString();
                numbersCountry.setupFee = parcelIn.readString();
                numbersCountry.monthlyFee = parcelIn.readString();
                // Booleans travel as single bytes: 0 reads as false, and any other value, 1 or
                // even 255, reads as true.
                numbersCountry.hasAreas = parcelIn.readByte() != 0;
                numbersCountry.documentsRequired = parcelIn.readByte() != 0;
                // Three optional nested objects follow, each null when none was written, then a
                // typed list of NumberSubscriptionPrice.
                numbersCountry.rateToDisplay = (RateToDisplay) parcelIn.readParcelable(RateToDisplay.class.getClassLoader());
                numbersCountry.subscriptionPriceAnnually = (SubscriptionPriceAnnually) parcelIn.readParcelable(SubscriptionPriceAnnually.class.getClassLoader());
                numbersCountry.subscriptionPriceMonthly = (SubscriptionPriceMonthly) parcelIn.readParcelable(SubscriptionPriceMonthly.class.getClassLoader());
                numbersCountry.pricesList = parcelIn.createTypedArrayList(NumberSubscriptionPrice.CREATOR);
                numbersCountry.docsRequiredString = parcelIn.readString();
                numbersCountry.docsAddressType = parcelIn.readString();
                numbersCountry.supportWhatsapp = parcelIn.readString();
                numbersCountry.countryFlag = parcelIn.readString();
                numbersCountry.blackFridayEnabled = parcelIn.readByte() != 0;
                numbersCountry.customOffer = (CallingCustomOffer) parcelIn.readParcelable(CallingCustomOffer.class.getClassLoader());
                numbersCountry.slug = parcelIn.readString();
                numbersCountry.localMinutes = parcelIn.readString();
                // hidePrice is the last boolean byte, and singleAreaFlag must stay the final read
                // of this case.
                numbersCountry.hidePrice = parcelIn.readByte() != 0;
                numbersCountry.singleAreaFlag = parcelIn.readString();
                return numbersCountry;
            case 10:
                PhoneNumbersResponse numbersResponse = new PhoneNumbersResponse();
                // The response carries nothing but a category list, read through
                // PhoneNumbersCategory.CREATOR; a list written as null stays null.
                numbersResponse.categories = parcelIn.createTypedArrayList(PhoneNumbersCategory.CREATOR);
                return numbersResponse;
            case 11:
                Platform platform = new Platform();
                // Reads id, name and icon as strings in that order, with nothing after them.
                platform.id = parcelIn.readString();
                platform.name = parcelIn.readString();
                platform.icon = parcelIn.readString();
                return platform;
            case 12:
                RateToDisplay rateToDisplay = new RateToDisplay();
                // Two nested RateValues, local before internal; either can be null, and swapping
                // the reads would swap the two fields' values.
                rateToDisplay.local = (RateValues) parcelIn.readParcelable(RateValues.class.getClassLoader());
                rateToDisplay.internal = (RateValues) parcelIn.readParcelable(RateValues.class.getClassLoader());
                return rateToDisplay;
            case 13:
                RateValues rateValues = new RateValues();
                // A from/to pair of strings, from first.
                rateValues.from = parcelIn.readString();
                rateValues.to = parcelIn.readString();
                return rateValues;
            case 14:
                RequiredDocsType docsType = new RequiredDocsType();
                // requiredDocsString is read before addressType; both are plain strings and may be
                // null.
                docsType.requiredDocsString = parcelIn.readString();
                docsType.addressType = parcelIn.readString();
                return docsType;
            case 15:
                HelpDeskData helpDeskData = new HelpDeskData();
                // The empty list is replaced two lines below; status, a boolean byte, must be read
                // before the list.
                helpDeskData.categories = new ArrayList<>();
                helpDeskData.status = parcelIn.readByte() != 0;
                helpDeskData.categories = parcelIn.createTypedArrayList(HelpDeskCategory.CREATOR);
                return helpDeskData;
            case 16:
                // Balance and GiftProduct parse the parcel in their own Parcel constructors, so
                // their field order is kept inside those classes.
                return new Balance(parcelIn);
            case 17:
                return new GiftProduct(parcelIn);
            // Case 18 was the VAST ad, 20 Huawei's location request (neither served): cut.
            case 19:
                // The whole Requirements value is one int, passed straight to its constructor.
                return new Requirements(parcelIn.readInt());
            case 21:
                // Cases 21 to 23 delegate to the media3 creators; case 23 builds media3's
                // StreamKey, a different class from the exoplayer2 StreamKey in case 2.
                return DrmInitData.CREATOR.createFromParcel(parcelIn);
            case 22:
                return Metadata.CREATOR.createFromParcel(parcelIn);
            case 23:
                return androidx.media3.common.StreamKey.CREATOR.createFromParcel(parcelIn);
            case 24:
                MyLocalEsimsResponse esimsResponse = new MyLocalEsimsResponse();
                esimsResponse.active = new ArrayList<>();
                esimsResponse.expired = new ArrayList<>();
                // One creator reads both lists, active first and then expired; the empty lists set
                // above are replaced, and a list written as null comes back null.
                Parcelable.Creator<MyLocalEsims> esimCreator = MyLocalEsims.CREATOR;
                esimsResponse.active = parcelIn.createTypedArrayList(esimCreator);
                esimsResponse.expired = parcelIn.createTypedArrayList(esimCreator);
                return esimsResponse;
            case 25:
                BundleCountry bundleCountry = new BundleCountry();
                bundleCountry.packageId = parcelIn.readString();
                bundleCountry.name = parcelIn.readString();
                bundleCountry.extraInfo = parcelIn.readString();
                bundleCountry.phoneCode = parcelIn.readString();
                bundleCountry.countryCode = parcelIn.readString();
                // requiredId and selected are bytes, with nonzero meaning true.
                bundleCountry.requiredId = parcelIn.readByte() != 0;
                bundleCountry.selected = parcelIn.readByte() != 0;
                bundleCountry.flagUrl = parcelIn.readString();
                // A nested BundleCountry read after flagUrl, null when none was written.
                bundleCountry.numberReplacement = (BundleCountry) parcelIn.readParcelable(BundleCountry.class.getClassLoader());
                return bundleCountry;
            case 26:
                BundleCountryPackage countryPackage = new BundleCountryPackage();
                // Twelve strings and one byte precede localVelvoVio, the byte being hasNumber
                // after days; price, enabled and days all travel as strings, not as numbers or
                // booleans.
                countryPackage.packageId = parcelIn.readString();
                countryPackage.name = parcelIn.readString();
                countryPackage.quota = parcelIn.readString();
                countryPackage.withNumber = parcelIn.readString();
                countryPackage.finalPrice = parcelIn.readString();
                countryPackage.enabled = parcelIn.readString();
                countryPackage.countryId = parcelIn.readString();
                countryPackage.identifier = parcelIn.readString();
                countryPackage.days = parcelIn.readString();
                countryPackage.hasNumber = parcelIn.readByte() != 0;
                countryPackage.dataPackageId = parcelIn.readString();
                countryPackage.unit = parcelIn.readString();
                countryPackage.additionalInformation = parcelIn.readString();
                // localVelvoVio is a nested Parcelable in the middle of the string run and may
                // be null.
                countryPackage.localVelvoVio = (LocalVelvoVio) parcelIn.readParcelable(LocalVelvoVio.class.getClassLoader());
                // Nine strings follow the nested object, ending with backHomeMinutes; a new field
                // must go at the same spot on both the writing and the reading side.
                countryPackage.numberPhoneCode = parcelIn.readString();
                countryPackage.productType = parcelIn.readString();
                countryPackage.countOfNumbers = parcelIn.readString();
                countryPackage.bundleType = parcelIn.readString();
                countryPackage.bundleValidity = parcelIn.readString();
                countryPackage.currency = parcelIn.readString();
                countryPackage.finalPriceWithAddOn = parcelIn.readString();
                countryPackage.identifierWithAddOn = parcelIn.readString();
                countryPackage.backHomeMinutes = parcelIn.readString();
                return countryPackage;
            case 27:
                BundleLandingData landingData = new BundleLandingData();
                // The nulls are replaced by the three reads below, countries then sliderImages
                // then sliderText; createStringArrayList also returns null for a list written as
                // null.
                landingData.countries = null;
                landingData.sliderImages = null;
                landingData.sliderText = null;
                landingData.countries = parcelIn.createTypedArrayList(BundleCountry.CREATOR);
                landingData.sliderImages = parcelIn.createStringArrayList();
                landingData.sliderText = parcelIn.createStringArrayList();
                return landingData;
            case 28:
                LocalVelvoVio velvoVio = new LocalVelvoVio();
                // Six strings, landlineMin through amount, in this order.
                velvoVio.landlineMin = parcelIn.readString();
                velvoVio.mobileMin = parcelIn.readString();
                velvoVio.generalMin = parcelIn.readString();
                velvoVio.localSupportNetworks = parcelIn.readString();
                velvoVio.balance = parcelIn.readString();
                velvoVio.amount = parcelIn.readString();
                return velvoVio;
            default:
                // Every creatorType without its own case lands here, and Country reads itself in
                // its Parcel constructor.
                return new Country(parcelIn);
        }
    }

    /**
     * Mirrors createFromParcel's cases so that arrays carry the element type of the class being
     * read, and the two case lists must stay the same. i is the length: 0 gives an empty array,
     * and a negative value throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.creatorType) {
            case 0:
                return new Answer[i];
            case 1:
                return new DownloadRequest[i];
            case 2:
                return new StreamKey[i];
            case 3:
                return new BadgeState.State[i];
            case 4:
                return new SupportedOperators[i];
            case 5:
                return new CountriesForCategoryResponse[i];
            case 6:
                return new LocalPlanCountry[i];
            case 7:
                return new DalreMexCountryResponse[i];
            case 8:
                return new PhoneNumbersCategory[i];
            case 9:
                return new PhoneNumbersCountry[i];
            case 10:
                return new PhoneNumbersResponse[i];
            case 11:
                return new Platform[i];
            case 12:
                return new RateToDisplay[i];
            case 13:
                return new RateValues[i];
            case 14:
                return new RequiredDocsType[i];
            case 15:
                return new HelpDeskData[i];
            case 16:
                return new Balance[i];
            case 17:
                return new GiftProduct[i];
            case 19:
                return new Requirements[i];
            case 21:
                return new DrmInitData[i];
            case 22:
                return new Metadata[i];
            case 23:
                return new androidx.media3.common.StreamKey[i];
            case 24:
                return new MyLocalEsimsResponse[i];
            case 25:
                return new BundleCountry[i];
            case 26:
                return new BundleCountryPackage[i];
            case 27:
                return new BundleLandingData[i];
            case 28:
                return new LocalVelvoVio[i];
            default:
                // Types without a case, 18 and 20 among them, get Country arrays, matching the
                // Country objects built by createFromParcel's default.
                return new Country[i];
        }
    }
}
