/*
 * Rebuilds app data objects and media metadata objects from an Android Parcel, choosing the type
 * by an integer kind that is fixed when the creator is built. createFromParcel switches on that
 * kind. It either passes the parcel to the type's own CREATOR or Parcel constructor, or it fills a
 * fresh object by reading its fields one by one. newArray switches on the same kind to return an
 * array of the matching element type. Parcel reads are strictly sequential, so each hand-written
 * case must take values in exactly the order and types they were written in.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.util.ArrayList;

import numero.api.data_packages.promo.PromoCodeTerms;
import numero.api.lormetro.model.CodeInfo;
import numero.api.lormetro.model.DataUsage;
import numero.api.lormetro.model.LormeTroBundle;
import numero.api.lormetro.model.LormeTroBundleDetails;
import numero.api.lormetro.model.LormeTroBundlesResponse;
import numero.api.lormetro.model.LormeTroCountry;
import numero.api.lormetro.model.LormeTroRegion;
import numero.api.lormetro.model.FullSupportedCountry;
import numero.api.lormetro.model.MinuteUsage;
import numero.api.lormetro.model.MyLormeTroUsageDetials;
import numero.api.lormetro.model.MyFullESims;
import numero.api.lormetro.model.OfferPrice;
import numero.api.lormetro.model.UsageInfo;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.data_packages.v2.Country;
import numero.bean.data_packages.v2.ProductCurrency;
import numero.bean.data_packages.v2.Region;
import numero.bean.ding.Descriptions;
import numero.bean.ding.DingProviders;
import numero.bean.ding.DingService;
import numero.velnovan.lormetro.details.Quota;

/**
 * Uses the raw Parcelable.Creator interface, so both methods hand back Object values that callers
 * cast to the type their kind selects; one instance serves one kind.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Fixed at construction. Values 0 to 27 each name one type.
     */
    public final int kind;

    /**
     * For kinds 0 to 27 reads one object from the parcel's current position and moves past it, so
     * a caller filling a list or an enclosing object can go on with the next value. In the
     * hand-written cases a read out of order does not fail; it shifts every later field onto the
     * wrong value.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Media-library types keep their own layout, so this case hands the parcel to that
                // type's CREATOR; kinds 4 to 6, 23, 24, 26 and 27 do the same.
                return UrlLinkFrame.CREATOR.createFromParcel(parcel);
            case 1: {
                // The reads below have to match the writer's order field for field: swapping two
                // readString calls would silently trade the values of id and name, and one read
                // too many or too few misaligns everything after it.
                Country country = new Country();
                country.id = parcel.readString();
                country.name = parcel.readString();
                country.isoCode = parcel.readString();
                // A typed list is stored as a count followed by that many items, each rebuilt
                // through SupportedCountryItem.CREATOR; a count of -1 gives null instead of an
                // empty list.
                country.supportedCountries = parcel.createTypedArrayList(SupportedCountryItem.CREATOR);
                country.flag = parcel.readString();
                country.price = parcel.readString();
                country.currency = parcel.readString();
                // Booleans travel as single bytes and any nonzero byte reads as true, so 1 gives
                // true and 0 gives false.
                country.popular = parcel.readByte() != 0;
                country.selected = parcel.readByte() != 0;
                country.description = parcel.readString();
                country.type = parcel.readString();
                // A string list is a count followed by that many strings; supportedQuotas later
                // uses the same encoding.
                country.networks = parcel.createStringArrayList();
                country.countryName = parcel.readString();
                country.countryCode = parcel.readString();
                country.phoneCode = parcel.readString();
                country.supportLocalCalling = parcel.readByte() != 0;
                country.supportLocalNumber = parcel.readByte() != 0;
                country.countryFlag = parcel.readString();
                country.customOfferEnabled = parcel.readString();
                country.supportedQuotas = parcel.createStringArrayList();
                country.bundleFlag = parcel.readString();
                return country;
            }
            case 2: {
                ProductCurrency currency = new ProductCurrency();
                // id is an int and exchangeRate a double, so the writer must use writeInt and
                // writeDouble at these exact positions; reading either as a string would misread
                // it and every value after it.
                currency.id = parcel.readInt();
                currency.code = parcel.readString();
                currency.name = parcel.readString();
                currency.exchangeRate = parcel.readDouble();
                currency.symbol = parcel.readString();
                currency.countryIso = parcel.readString();
                return currency;
            }
            case 3: {
                Region region = new Region();
                region.id = parcel.readString();
                region.name = parcel.readString();
                region.code = parcel.readString();
                region.icon = parcel.readString();
                region.description = parcel.readString();
                // a zero byte marks a missing count
                if (parcel.readByte() == 0) {
                    region.countryCount = null;
                } else {
                    // Read only after a nonzero flag: flag 1 followed by 12 gives countryCount 12,
                    // while flag 0 takes no int, so the next read, the supportedCountries list,
                    // starts right after the flag.
                    region.countryCount = parcel.readInt();
                }
                region.supportedCountries = parcel.createTypedArrayList(SupportedCountryItem.CREATOR);
                region.selected = parcel.readByte() != 0;
                region.networks = parcel.createStringArrayList();
                region.countriesLabel = parcel.readString();
                region.isBundle = parcel.readByte() != 0;
                region.hasBigSale = parcel.readByte() != 0;
                region.supportedQuotas = parcel.createStringArrayList();
                return region;
            }
            case 4:
                return MdtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 5:
                return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
            case 6:
                return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
            case 7: {
                CodeInfo info = new CodeInfo();
                info.key = parcel.readString();
                info.title = parcel.readString();
                info.description = parcel.readString();
                info.code = parcel.readString();
                // Four strings come first and iconResId is the only int, read last to match the
                // writer's order.
                info.iconResId = parcel.readInt();
                return info;
            }
            case 8: {
                DataUsage usage = new DataUsage();
                // total is read before used; since both are ints, swapping these two reads would
                // swap the values with no error, e.g. total 5 and used 2 would come back as total
                // 2 and used 5.
                usage.total = parcel.readInt();
                usage.used = parcel.readInt();
                usage.unit = parcel.readString();
                return usage;
            }
            case 9:
                // Kinds 9, 10, 12, 13 and 18 pass the parcel to a constructor that does its own
                // reads, so their layouts live in those classes.
                return new LormeTroBundle(parcel);
            case 10:
                return new LormeTroBundleDetails(parcel);
            case 11: {
                LormeTroBundlesResponse response = new LormeTroBundlesResponse();
                response.bundles = new ArrayList<>();
                // Each bundle in the list is rebuilt by LormeTroBundle.CREATOR, one per counted
                // entry after the list's count.
                response.bundles = parcel.createTypedArrayList(LormeTroBundle.CREATOR);
                // readParcelable reads the stored class name and resolves it with PromoCodeTerms'
                // class loader. The result is stored on the class, not on response, so each read
                // replaces the value earlier responses got and every LormeTroBundlesResponse sees
                // the latest one.
                LormeTroBundlesResponse.promoCodeTerms = (PromoCodeTerms) parcel.readParcelable(PromoCodeTerms.class
                        .getClassLoader());
                return response;
            }
            case 12:
                return new LormeTroCountry(parcel);
            case 13:
                return new LormeTroRegion(parcel);
            case 14: {
                FullSupportedCountry country = new FullSupportedCountry();
                country.code = parcel.readString();
                country.name = parcel.readString();
                country.flag = parcel.readString();
                return country;
            }
            case 15: {
                MinuteUsage usage = new MinuteUsage();
                // As in kind 8, total comes before used, but no unit string follows, so only two
                // ints are consumed.
                usage.total = parcel.readInt();
                usage.used = parcel.readInt();
                return usage;
            }
            case 16: {
                MyLormeTroUsageDetials details = new MyLormeTroUsageDetials();
                details.id = parcel.readString();
                details.name = parcel.readString();
                details.status = parcel.readString();
                details.phoneNumber = parcel.readString();
                details.phoneCountry = parcel.readString();
                // a zero byte marks a missing value
                if (parcel.readByte() == 0) {
                    details.leftDays = null;
                } else {
                    // Taken only after a nonzero flag: flag 1 then 7 gives leftDays 7; flag 0
                    // leaves leftDays null and the next read goes to dataUsage.
                    details.leftDays = parcel.readInt();
                }
                // Each nested object is read by its own class's creator after the class name
                // stored with it; a null written in that slot reads back as null.
                details.dataUsage = (DataUsage) parcel.readParcelable(DataUsage.class.getClassLoader());
                details.minuteUsage = (MinuteUsage) parcel.readParcelable(MinuteUsage.class.getClassLoader());
                return details;
            }
            case 17: {
                // The longest layout in this switch: strings, ints, a nested details object, typed
                // lists and flag bytes interleave, so a change to any field's position or type on
                // the writing side must be mirrored at the same point here.
                MyFullESims sims = new MyFullESims();
                sims.id = parcel.readString();
                sims.name = parcel.readString();
                sims.phoneNumber = parcel.readString();
                sims.phoneCountry = parcel.readString();
                sims.phoneCode = parcel.readString();
                sims.quota = parcel.readString();
                sims.unit = parcel.readString();
                sims.apn = parcel.readString();
                sims.smDbAddress = parcel.readString();
                sims.days = parcel.readInt();
                sims.productType = parcel.readInt();
                // isCancelled travels as a full int, not as a flag byte like showUsage below, so
                // it is read with readInt.
                sims.isCancelled = parcel.readInt();
                sims.status = parcel.readString();
                sims.activationCode = parcel.readString();
                sims.qrcodeImage = parcel.readString();
                sims.esimId = parcel.readString();
                sims.isDirectEnabled = parcel.readInt();
                sims.activationDate = parcel.readString();
                sims.activeBefore = parcel.readString();
                sims.purchasedDate = parcel.readString();
                sims.details = (LormeTroBundleDetails) parcel.readParcelable(LormeTroBundleDetails.class.getClassLoader());
                sims.supportedCountries = parcel.createTypedArrayList(LormeTroCountry.CREATOR);
                sims.showUsage = parcel.readByte() != 0;
                sims.showDetails = parcel.readByte() != 0;
                sims.usageDetails = (MyLormeTroUsageDetials) parcel.readParcelable(MyLormeTroUsageDetials.class
                        .getClassLoader());
                sims.showLoading = parcel.readByte() != 0;
                sims.isNumberDetailsVisible = parcel.readByte() != 0;
                // The usageInfo list and the quotas list further down are each a count followed by
                // items rebuilt through UsageInfo.CREATOR and Quota.CREATOR.
                sims.usageInfo = parcel.createTypedArrayList(UsageInfo.CREATOR);
                sims.supportedCountriesCount = parcel.readInt();
                sims.logo = parcel.readString();
                sims.pinCode = parcel.readString();
                sims.puk = parcel.readString();
                sims.quotaNo = parcel.readInt();
                sims.quotas = parcel.createTypedArrayList(Quota.CREATOR);
                sims.localCalls = parcel.readString();
                sims.internationalCalls = parcel.readString();
                sims.description = parcel.readString();
                return sims;
            }
            case 18:
                return new OfferPrice(parcel);
            case 19: {
                UsageInfo info = new UsageInfo();
                info.key = parcel.readString();
                info.title = parcel.readString();
                info.description = parcel.readString();
                info.code = parcel.readString();
                // Four strings then one flag byte; unlimited is true for any nonzero byte.
                info.unlimited = parcel.readByte() != 0;
                return info;
            }
            case 20: {
                Descriptions descriptions = new Descriptions();
                descriptions.displayText = parcel.readString();
                descriptions.descriptionMarkdown = parcel.readString();
                descriptions.readMoreMarkdown = parcel.readString();
                descriptions.localizationKey = parcel.readString();
                descriptions.languageCode = parcel.readString();
                return descriptions;
            }
            case 21: {
                DingProviders providers = new DingProviders();
                providers.providerCode = parcel.readString();
                providers.countryIso = parcel.readString();
                providers.name = parcel.readString();
                providers.logoUrl = parcel.readString();
                // Four nested DingService slots are read in the order bundle, data, pin, topUp,
                // each resolved with DingService's class loader; a null written to a slot reads
                // back as null.
                providers.bundle = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.data = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.pin = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.topUp = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.header = parcel.readByte() != 0;
                providers.selected = parcel.readByte() != 0;
                providers.enabled = parcel.readByte() != 0;
                return providers;
            }
            case 22: {
                DingService service = new DingService();
                service.providerCode = parcel.readString();
                service.skuCode = parcel.readString();
                service.minSendValue = parcel.readString();
                service.minReceiveValue = parcel.readString();
                service.receiveCurrencyIso = parcel.readString();
                service.defaultDisplayText = parcel.readString();
                service.regionCode = parcel.readString();
                service.clientReceive = parcel.readString();
                service.descriptions = (Descriptions) parcel.readParcelable(Descriptions.class.getClassLoader());
                // a zero byte marks a missing value
                if (parcel.readByte() == 0) {
                    service.coins = null;
                } else {
                    // Taken only after a nonzero flag: flag 1 then 50 gives coins 50; flag 0
                    // leaves coins null, and the next byte becomes isEnabled.
                    service.coins = parcel.readInt();
                }
                service.isEnabled = parcel.readByte() != 0;
                service.selected = parcel.readByte() != 0;
                return service;
            }
            case 23:
                return PrivateCommand.CREATOR.createFromParcel(parcel);
            case 24:
                return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
            case 25:
                // This command has no fields, so nothing is read and the parcel position stays
                // where it was.
                return new SpliceNullCommand();
            case 26:
                return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
            case 27:
                return TimeSignalCommand.CREATOR.createFromParcel(parcel);
            // Kinds 28 and up were firebase-auth's credentials (not served): nothing is read.
            default:
                // Returns without touching the parcel, so any further read by the caller starts at
                // the same position.
                return null;
        }
    }

    /**
     * Makes the array Parcel fills when reading arrays of this kind, e.g. kind 3 with size 4 gives
     * a Region[4] with all four slots null. size is used as given, so a negative size throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0:
                return new UrlLinkFrame[size];
            case 1:
                return new Country[size];
            case 2:
                return new ProductCurrency[size];
            case 3:
                return new Region[size];
            case 4:
                return new MdtaMetadataEntry[size];
            case 5:
                return new MotionPhotoMetadata[size];
            case 6:
                return new SmtaMetadataEntry[size];
            case 7:
                return new CodeInfo[size];
            case 8:
                return new DataUsage[size];
            case 9:
                return new LormeTroBundle[size];
            case 10:
                return new LormeTroBundleDetails[size];
            case 11:
                return new LormeTroBundlesResponse[size];
            case 12:
                return new LormeTroCountry[size];
            case 13:
                return new LormeTroRegion[size];
            case 14:
                return new FullSupportedCountry[size];
            case 15:
                return new MinuteUsage[size];
            case 16:
                return new MyLormeTroUsageDetials[size];
            case 17:
                return new MyFullESims[size];
            case 18:
                return new OfferPrice[size];
            case 19:
                return new UsageInfo[size];
            case 20:
                return new Descriptions[size];
            case 21:
                return new DingProviders[size];
            case 22:
                return new DingService[size];
            case 23:
                return new PrivateCommand[size];
            case 24:
                return new SpliceInsertCommand[size];
            case 25:
                return new SpliceNullCommand[size];
            case 26:
                return new SpliceScheduleCommand[size];
            case 27:
                return new TimeSignalCommand[size];
            default:
                // Any kind outside the cases above gets a plain Object array, matching
                // createFromParcel's null for those kinds.
                return new Object[size];
        }
    }

    /**
     * Stores the kind without a range check; a kind outside 0 to 27 only shows up later as null
     * objects and Object arrays.
     */
    public TypedParcelCreator(int i) {
        this.kind = i;
    }
}
