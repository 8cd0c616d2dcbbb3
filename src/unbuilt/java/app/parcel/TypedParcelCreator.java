/*
 * Rebuilds app data objects, media metadata objects and two sign-in credential types from an
 * Android Parcel, choosing the type by an integer kind that is fixed when the creator is built.
 * createFromParcel switches on that kind. It either calls the type's Parcel constructor, fills a
 * fresh object field by field, or, for kind 28 and every unlisted kind, walks a SafeParcelReader
 * field stream. newArray switches on the same kind for the element type. Plain Parcel reads are
 * strictly sequential, so hand-written cases must take values in exactly the written order and
 * types.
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
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;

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
 * Uses the raw Parcelable.Creator interface, so results come back as Object and callers cast them
 * to the type their kind selects.
 */
public final class TypedParcelCreator implements Parcelable.Creator {

    /**
     * Set once by the constructor. Values 0 to 28 each select one type, and any other value,
     * negatives included, falls to the GoogleAuthCredential case in both methods.
     */
    public final int kind;

    /**
     * Reads one object from the parcel's current position and leaves the position after it, so a
     * caller filling a list or an enclosing object can read on. In hand-written cases a read out
     * of order does not fail; it shifts later fields onto wrong values.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 4 to 6, 9, 10, 12, 13, 18, 23, 24 and 26 pass the parcel to a
                // constructor that does its own reads, so their layouts live in those classes.
                return new UrlLinkFrame(parcel);
            case 1: {
                // The reads below must follow the writer's order field for field; swapping two
                // readString calls would silently trade the values of id and name.
                Country country = new Country();
                country.id = parcel.readString();
                country.name = parcel.readString();
                country.isoCode = parcel.readString();
                // A typed list is a count followed by that many items rebuilt through
                // SupportedCountryItem.CREATOR; a count of -1 gives null instead of an empty list.
                country.supportedCountries = parcel.createTypedArrayList(SupportedCountryItem.CREATOR);
                country.flag = parcel.readString();
                country.price = parcel.readString();
                country.currency = parcel.readString();
                // Booleans are single bytes; any nonzero byte reads as true, so 1 gives true and 0
                // gives false.
                country.popular = parcel.readByte() != 0;
                country.selected = parcel.readByte() != 0;
                country.description = parcel.readString();
                country.type = parcel.readString();
                country.networks = parcel.createStringArrayList();
                return country;
            }
            case 2: {
                ProductCurrency currency = new ProductCurrency();
                // The layout is an int, two strings, a double, then two strings; rate sits between
                // symbol and name, so the writer must put writeDouble at exactly that point.
                currency.id = parcel.readInt();
                currency.code = parcel.readString();
                currency.symbol = parcel.readString();
                currency.rate = parcel.readDouble();
                currency.name = parcel.readString();
                currency.label = parcel.readString();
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
                    // while flag 0 takes no int and the next read starts the supportedCountries
                    // list.
                    region.countryCount = parcel.readInt();
                }
                region.supportedCountries = parcel.createTypedArrayList(SupportedCountryItem.CREATOR);
                region.selected = parcel.readByte() != 0;
                region.networks = parcel.createStringArrayList();
                return region;
            }
            case 4:
                return new MdtaMetadataEntry(parcel);
            case 5:
                return new MotionPhotoMetadata(parcel);
            case 6:
                return new SmtaMetadataEntry(parcel);
            case 7: {
                CodeInfo info = new CodeInfo();
                info.code = parcel.readString();
                info.type = parcel.readString();
                info.value = parcel.readString();
                info.message = parcel.readString();
                // Four strings precede status, the only int, which is read last to match the
                // writer's order.
                info.status = parcel.readInt();
                return info;
            }
            case 8: {
                DataUsage usage = new DataUsage();
                // used is read before total; both are ints, so swapping the reads would swap
                // values silently, e.g. used 2 and total 5 would come back as used 5 and total 2.
                usage.used = parcel.readInt();
                usage.total = parcel.readInt();
                usage.unit = parcel.readString();
                return usage;
            }
            case 9:
                return new LormeTroBundle(parcel);
            case 10:
                return new LormeTroBundleDetails(parcel);
            case 11: {
                LormeTroBundlesResponse response = new LormeTroBundlesResponse();
                response.bundles = new ArrayList<>();
                // Each bundle in the list is rebuilt by LormeTroBundle.CREATOR, one per counted
                // entry.
                response.bundles = parcel.createTypedArrayList(LormeTroBundle.CREATOR);
                // readParcelable resolves the stored class name with PromoCodeTerms' class loader.
                // The result goes to a field on the class, not on response, so each read replaces
                // what earlier responses saw and every LormeTroBundlesResponse shares it.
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
                // As in kind 8, used precedes total, but no unit string follows.
                usage.used = parcel.readInt();
                usage.total = parcel.readInt();
                return usage;
            }
            case 16: {
                MyLormeTroUsageDetials details = new MyLormeTroUsageDetials();
                details.id = parcel.readString();
                details.status = parcel.readString();
                details.activationDate = parcel.readString();
                details.expiryDate = parcel.readString();
                details.bundleName = parcel.readString();
                // a zero byte marks a missing value
                if (parcel.readByte() == 0) {
                    details.remainingDays = null;
                } else {
                    // Taken only after a nonzero flag: flag 1 then 7 gives remainingDays 7; flag 0
                    // leaves it null and the next read is the dataUsage object.
                    details.remainingDays = parcel.readInt();
                }
                // Nested objects are rebuilt by their own class's creator after the class name
                // stored with them; a null written in that slot reads back as null.
                details.dataUsage = (DataUsage) parcel.readParcelable(DataUsage.class.getClassLoader());
                details.minuteUsage = (MinuteUsage) parcel.readParcelable(MinuteUsage.class.getClassLoader());
                return details;
            }
            case 17: {
                MyFullESims sims = new MyFullESims();
                sims.active = false;
                sims.expired = false;
                // The longest layout here: strings, ints, a nested details object, typed lists and
                // flag bytes interleave, so any change in a field's position or type on the
                // writing side must be mirrored at the same point.
                sims.id = parcel.readString();
                sims.iccid = parcel.readString();
                sims.status = parcel.readString();
                sims.name = parcel.readString();
                sims.bundleName = parcel.readString();
                sims.activationCode = parcel.readString();
                sims.qrCode = parcel.readString();
                sims.smdpAddress = parcel.readString();
                sims.matchingId = parcel.readString();
                sims.validityDays = parcel.readInt();
                sims.dataAmount = parcel.readInt();
                sims.minutesAmount = parcel.readInt();
                sims.startDate = parcel.readString();
                sims.endDate = parcel.readString();
                sims.createdAt = parcel.readString();
                sims.countryCode = parcel.readString();
                sims.remainingDays = parcel.readInt();
                sims.price = parcel.readString();
                sims.currency = parcel.readString();
                sims.planType = parcel.readString();
                sims.bundleDetails = (LormeTroBundleDetails) parcel.readParcelable(LormeTroBundleDetails.class.getClassLoader());
                sims.countries = parcel.createTypedArrayList(LormeTroCountry.CREATOR);
                // active and expired take their values from the two flag bytes that follow the
                // countries list.
                sims.active = parcel.readByte() != 0;
                sims.expired = parcel.readByte() != 0;
                sims.usageDetails = (MyLormeTroUsageDetials) parcel.readParcelable(MyLormeTroUsageDetials.class
                        .getClassLoader());
                sims.autoRenew = parcel.readByte() != 0;
                sims.installed = parcel.readByte() != 0;
                // The usages list and the quotas list further down are each a count followed by
                // items rebuilt through UsageInfo.CREATOR and Quota.CREATOR.
                sims.usages = parcel.createTypedArrayList(UsageInfo.CREATOR);
                sims.type = parcel.readInt();
                sims.phoneNumber = parcel.readString();
                sims.region = parcel.readString();
                sims.note = parcel.readString();
                sims.renewalCount = parcel.readInt();
                sims.quotas = parcel.createTypedArrayList(Quota.CREATOR);
                sims.lpaCode = parcel.readString();
                sims.androidCode = parcel.readString();
                sims.iosCode = parcel.readString();
                return sims;
            }
            case 18:
                return new OfferPrice(parcel);
            case 19: {
                UsageInfo info = new UsageInfo();
                info.type = parcel.readString();
                // used and total are strings in this layout, unlike the int counts of kinds 8 and
                // 15, so they are read with readString.
                info.used = parcel.readString();
                info.total = parcel.readString();
                info.unit = parcel.readString();
                info.unlimited = parcel.readByte() != 0;
                return info;
            }
            case 20: {
                Descriptions descriptions = new Descriptions();
                descriptions.title = parcel.readString();
                descriptions.summary = parcel.readString();
                descriptions.details = parcel.readString();
                descriptions.terms = parcel.readString();
                descriptions.notes = parcel.readString();
                return descriptions;
            }
            case 21: {
                DingProviders providers = new DingProviders();
                providers.code = parcel.readString();
                providers.name = parcel.readString();
                providers.logo = parcel.readString();
                providers.countryIso = parcel.readString();
                providers.airtimeService = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.dataService = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.bundleService = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                // Four nested DingService slots are read in the order airtime, data, bundle, sms,
                // each resolved with DingService's class loader; a null written to a slot reads
                // back as null.
                providers.smsService = (DingService) parcel.readParcelable(DingService.class.getClassLoader());
                providers.hasAirtime = parcel.readByte() != 0;
                providers.hasData = parcel.readByte() != 0;
                providers.hasBundle = parcel.readByte() != 0;
                return providers;
            }
            case 22: {
                DingService service = new DingService();
                service.skuCode = parcel.readString();
                service.name = parcel.readString();
                service.providerCode = parcel.readString();
                service.minAmount = parcel.readString();
                service.maxAmount = parcel.readString();
                service.currency = parcel.readString();
                service.validity = parcel.readString();
                service.benefits = parcel.readString();
                service.descriptions = (Descriptions) parcel.readParcelable(Descriptions.class.getClassLoader());
                // a zero byte marks a missing value
                if (parcel.readByte() == 0) {
                    service.priority = null;
                } else {
                    // Taken only after a nonzero flag: flag 1 then 3 gives priority 3; flag 0
                    // leaves priority null and the next byte becomes selected.
                    service.priority = parcel.readInt();
                }
                service.selected = parcel.readByte() != 0;
                service.available = parcel.readByte() != 0;
                return service;
            }
            case 23:
                return new PrivateCommand(parcel);
            case 24:
                return new SpliceInsertCommand(parcel);
            case 25:
                // This command has no fields, so nothing is read and the position does not move.
                return new SpliceNullCommand();
            case 26:
                return new SpliceScheduleCommand(parcel);
            case 27:
                // Java evaluates arguments left to right, so the first long read becomes the
                // constructor's first argument and the second long its second; the writer must put
                // them in that order.
                return new TimeSignalCommand(parcel.readLong(), parcel.readLong());
            case 28: {
                // validateObjectHeader reads the object's header and returns the offset where its
                // fields end; the loop below reads field headers until the position reaches that
                // offset.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String token = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    // Only field id 1 carries the token; any other id is skipped by the length in
                    // its header, so extra fields in the stream do not stop the read. If field 1
                    // is absent, token stays null.
                    if (SafeParcelReader.getFieldId(header) != 1) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        token = SafeParcelReader.createString(parcel, header);
                    }
                }
                // Fails if the loop stopped anywhere but exactly at the end offset, which catches
                // a declared size that does not match the fields read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GithubAuthCredential(token);
            }
            default: {
                // Same field walk as kind 28, reached by every kind not listed above, negatives
                // included.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String idToken = null;
                String accessToken = null;
                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    // Field 1 gives idToken, field 2 gives accessToken and anything else is
                    // skipped; e.g. a stream holding only field 2 yields a credential with a null
                    // idToken and the read access token. If an id appears twice, the later value
                    // wins.
                    if (fieldId != 1) {
                        if (fieldId != 2) {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        } else {
                            accessToken = SafeParcelReader.createString(parcel, header);
                        }
                    } else {
                        idToken = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new GoogleAuthCredential(idToken, accessToken);
            }
        }
    }

    /**
     * Makes the array Parcel fills when reading arrays of this kind, e.g. kind 28 with size 2
     * gives a GithubAuthCredential[2] with both slots null. A negative size throws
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
            case 28:
                return new GithubAuthCredential[size];
            default:
                // Every kind not matched above, as in createFromParcel's default, gets a
                // GoogleAuthCredential array.
                return new GoogleAuthCredential[size];
        }
    }

    /**
     * Stores the kind without a range check; any value is accepted, and one outside 0 to 28
     * selects the GoogleAuthCredential path.
     */
    public TypedParcelCreator(int i) {
        this.kind = i;
    }
}
