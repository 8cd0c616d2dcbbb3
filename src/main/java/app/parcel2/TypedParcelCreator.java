/*
 * Rebuilds the app's bean and model objects from an android.os.Parcel, and allocates typed arrays
 * of them, through one Parcelable.Creator whose behaviour is set by an int given at construction.
 * createFromParcel switches on that int. Most cases create an empty object and fill its public
 * fields with reads in a fixed order; the rest pass the whole parcel to the class's own parcel
 * constructor or creator. newArray switches on the same int, so the array element class matches
 * the class createFromParcel returns for it. Each instance holds only the final type, so one
 * instance can be shared and called repeatedly.
 */
package app.parcel2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

import numero.api.SupportedOperators;
import numero.api.bundle.DataPackage;
import numero.api.bundle.PackageInfo;
import numero.bean.data_packages.SupportedCountryItem;
import numero.bean.local_esim.DataPackageInfo;
import numero.bean.local_esim.CalveTroPlan;
import numero.bean.local_esim.EsimCard;
import numero.bean.local_esim.ExchangeRate;
import numero.bean.local_esim.LocalCallingPlan;
import numero.bean.local_esim.LocalESimCountry;
import numero.bean.local_esim.LocalEsimProducts;
import numero.bean.local_esim.MyLocalEsims;
import numero.bean.local_esim.PaymentMethods;
import numero.bean.local_esim.PhoneNumber;
import numero.bean.travel.LocalVelvoVio;
import numero.support.HelpDeskCategory;
import numero.virtualmobile.brivaren.models.Continent;
import numero.virtualmobile.brivaren.models.DataEsim;
import numero.virtualmobile.brivaren.models.LormeTro;
import numero.virtualmobile.brivaren.models.HiddenOfferDetails;
import numero.virtualmobile.brivaren.models.callingoffers.CallingCreditOffers;
import numero.virtualmobile.brivaren.models.callingoffers.HiddenOfferPrice;
import numero.velnovan.numbers.details.prices.LocalPlanMinutes;

// Shared Parcelable creator; the type index picks which class is read or allocated.
public final class TypedParcelCreator implements android.os.Parcelable.Creator {

    /**
     * Picks the class for both methods. It never changes after construction, so an instance always
     * produces one class. Values 12 to 28 have their own cases, and every other value reaches the
     * default branches.
     */
    public final int type;

    /**
     * Any int is accepted with no range check; a value with no case is handled later by the
     * default branches.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Cases 12 and up read plain positional layouts, which have no tags or lengths.
     */
    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // Each case reads from the parcel's current position. The reads below must match, read for
        // read, the order and types in which the object was written; one read too many or too few
        // shifts every later field.
        switch (type) {
            // Cases 0 to 11 were firebase-auth's safe-parcel types (not served): cut.
            case 12: {
                // readString returns null for a string written as null, so any of these five
                // fields may be null after reading.
                DataPackageInfo info = new DataPackageInfo();
                info.esimId = parcel.readString();
                info.apn = parcel.readString();
                info.activationCode = parcel.readString();
                info.qrcodeImage = parcel.readString();
                info.smDbAddress = parcel.readString();
                return info;
            }
            case 13: {
                // All four fields, price included, arrive as strings; no number parsing is done
                // here.
                CalveTroPlan plan = new CalveTroPlan();
                plan.id = parcel.readString();
                plan.quota = parcel.readString();
                plan.price = parcel.readString();
                plan.validity = parcel.readString();
                return plan;
            }
            case 14: {
                // Eighteen reads in a mixed order: nine strings, a nested SupportedOperators, a
                // string, two flag bytes, a string, a nested LocalPlanMinutes and three strings.
                // Moving any one read misaligns all that follow.
                EsimCard card = new EsimCard();
                card.text1 = parcel.readString();
                card.text2 = parcel.readString();
                card.text3 = parcel.readString();
                card.text4 = parcel.readString();
                card.text5 = parcel.readString();
                card.text6 = parcel.readString();
                card.text7 = parcel.readString();
                card.text8 = parcel.readString();
                card.text9 = parcel.readString();
                // readParcelable reads the class name stored before the object and loads that
                // class through the given class loader; a parcelable written as null comes back
                // null.
                card.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                card.text10 = parcel.readString();
                // Each boolean is stored as one byte, and any nonzero byte reads as true, so 1
                // gives true and 0 gives false.
                card.flag1 = parcel.readByte() != 0;
                card.flag2 = parcel.readByte() != 0;
                card.text11 = parcel.readString();
                card.localPlanMinutes = (LocalPlanMinutes) parcel.readParcelable(LocalPlanMinutes.class.getClassLoader());
                card.text12 = parcel.readString();
                card.text13 = parcel.readString();
                card.text14 = parcel.readString();
                return card;
            }
            case 15: {
                ExchangeRate rate = new ExchangeRate();
                rate.countryCode = parcel.readString();
                // exchangeRate is read as a 64-bit long, so a long must have been written at
                // exactly this position.
                rate.exchangeRate = parcel.readLong();
                return rate;
            }
            case 16: {
                LocalCallingPlan plan = new LocalCallingPlan();
                plan.id = parcel.readString();
                plan.price = parcel.readString();
                // The nested LocalPlanMinutes is read after the two strings and may be null if
                // null was written.
                plan.localMinutes = (LocalPlanMinutes) parcel.readParcelable(LocalPlanMinutes.class.getClassLoader());
                return plan;
            }
            case 17: {
                LocalESimCountry country = new LocalESimCountry();
                country.id = parcel.readString();
                country.name = parcel.readString();
                country.icon = parcel.readString();
                country.phoneCode = parcel.readString();
                country.isoCode = parcel.readString();
                return country;
            }
            case 18: {
                LocalEsimProducts products = new LocalEsimProducts(0);
                products.calveTroPlans = new ArrayList<>();
                products.localZalleTo = new ArrayList<>();
                products.phoneNumbers = new ArrayList<>();
                products.backHomeMinutes = new ArrayList<>();
                // These reads replace the empty lists assigned just above. Each reads a length and
                // then that many elements through the given creator; a list written as null,
                // stored as length -1, comes back null.
                products.calveTroPlans = parcel.createTypedArrayList(CalveTroPlan.CREATOR);
                products.localZalleTo = parcel.createTypedArrayList(LocalCallingPlan.CREATOR);
                products.phoneNumbers = parcel.createTypedArrayList(PhoneNumber.CREATOR);
                // SupportedOperators lies between the phone numbers and the string list, so it
                // must be read at exactly this point.
                products.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                products.backHomeMinutes = parcel.createStringArrayList();
                products.paymentMethods = (PaymentMethods) parcel.readParcelable(PaymentMethods.class.getClassLoader());
                return products;
            }
            case 19: {
                // Twenty reads: twelve strings, five nested parcelables and three flag bytes,
                // interleaved. Dates and prices stay strings.
                MyLocalEsims esims = new MyLocalEsims();
                esims.id = parcel.readString();
                esims.localEsimId = parcel.readString();
                esims.name = parcel.readString();
                esims.localEsimStatus = parcel.readString();
                esims.dataPackage = (DataPackage) parcel.readParcelable(DataPackage.class.getClassLoader());
                esims.number = parcel.readString();
                esims.activationDate = parcel.readString();
                esims.expireAt = parcel.readString();
                esims.data = (DataPackageInfo) parcel.readParcelable(DataPackageInfo.class.getClassLoader());
                esims.packageInfo = (PackageInfo) parcel.readParcelable(PackageInfo.class.getClassLoader());
                esims.finalPrice = parcel.readString();
                esims.validity = parcel.readString();
                esims.localVelvoVio = (LocalVelvoVio) parcel.readParcelable(LocalVelvoVio.class.getClassLoader());
                esims.remainingDays = parcel.readString();
                esims.qrcodeImage = parcel.readString();
                esims.topUpEnabled = parcel.readByte() != 0;
                esims.reBuyEnabled = parcel.readByte() != 0;
                esims.isAvailable = parcel.readByte() != 0;
                esims.type = parcel.readString();
                esims.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                return esims;
            }
            case 20: {
                PaymentMethods methods = new PaymentMethods();
                // Six flag bytes and nothing else are read, each true when nonzero.
                methods.emp = parcel.readByte() != 0;
                methods.stripe = parcel.readByte() != 0;
                methods.oPay = parcel.readByte() != 0;
                methods.store = parcel.readByte() != 0;
                methods.startbutton = parcel.readByte() != 0;
                methods.numeroMoney = parcel.readByte() != 0;
                return methods;
            }
            case 21: {
                // Strings and flags interleave: requiredId sits between countryDocumentId and
                // areaId, and the two capability flags come last.
                PhoneNumber number = new PhoneNumber();
                number.number = parcel.readString();
                number.monthlyPrice = parcel.readString();
                number.countryId = parcel.readString();
                number.countryDocumentId = parcel.readString();
                number.requiredId = parcel.readByte() != 0;
                number.areaId = parcel.readString();
                number.smsEnabled = parcel.readByte() != 0;
                number.voiceEnabled = parcel.readByte() != 0;
                return number;
            }
            case 22: {
                Continent continent = new Continent();
                // One int comes before the two strings and two after them, then two lists of
                // SupportedCountryItem.
                continent.number1 = parcel.readInt();
                continent.text1 = parcel.readString();
                continent.text2 = parcel.readString();
                continent.number2 = parcel.readInt();
                continent.number3 = parcel.readInt();
                // One creator serves both lists, which are read back to back; either may come back
                // null if it was written as null.
                Parcelable.Creator<SupportedCountryItem> creator = SupportedCountryItem.CREATOR;
                continent.countryItems1 = parcel.createTypedArrayList(creator);
                continent.countryItems2 = parcel.createTypedArrayList(creator);
                return continent;
            }
            case 23: {
                // For cases 23 to 25 and 28 this creator reads nothing itself; the parcel is
                // passed on at its current position.
                return new DataEsim(parcel);
            }
            case 24: {
                return new LormeTro(parcel);
            }
            case 25: {
                return new HiddenOfferDetails(parcel);
            }
            case 26: {
                // Reading is left to the library's own VorbisComment creator.
                return VorbisComment.CREATOR.createFromParcel(parcel);
            }
            case 27: {
                // catOrder is a boxed Integer that may be null, so it carries a presence marker;
                // every other field here is a string.
                HelpDeskCategory category = new HelpDeskCategory();
                category.id = parcel.readString();
                category.name = parcel.readString();
                // A zero marker byte means the number was written as null
                if (parcel.readByte() == 0) {
                    category.catOrder = null;
                } else {
                    // Reached only for a nonzero marker, so the int is present. It is boxed into
                    // catOrder.
                    category.catOrder = parcel.readInt();
                }
                // Reading resumes here on both branches, so a null catOrder takes one value from
                // the parcel and a set one takes two.
                category.autoassign = parcel.readString();
                category.type = parcel.readString();
                category.priority = parcel.readString();
                category.language = parcel.readString();
                category.parentId = parcel.readString();
                category.translations = parcel.readString();
                return category;
            }
            case 28: {
                return new CallingCreditOffers(parcel);
            }
            default: {
                // Any type without a case above, including 0 to 11, negative values and values
                // above 28, builds a HiddenOfferPrice from the parcel.
                return new HiddenOfferPrice(parcel);
            }
        }
    }

    /**
     * Returns an array of the class that createFromParcel builds for the same type, with size
     * slots all null. A negative size throws NegativeArraySizeException. A case added to one
     * switch and not the other would give arrays whose element class differs from the objects
     * built for that type.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 12: {
                return new DataPackageInfo[size];
            }
            case 13: {
                return new CalveTroPlan[size];
            }
            case 14: {
                return new EsimCard[size];
            }
            case 15: {
                return new ExchangeRate[size];
            }
            case 16: {
                return new LocalCallingPlan[size];
            }
            case 17: {
                return new LocalESimCountry[size];
            }
            case 18: {
                return new LocalEsimProducts[size];
            }
            case 19: {
                return new MyLocalEsims[size];
            }
            case 20: {
                return new PaymentMethods[size];
            }
            case 21: {
                return new PhoneNumber[size];
            }
            case 22: {
                return new Continent[size];
            }
            case 23: {
                return new DataEsim[size];
            }
            case 24: {
                return new LormeTro[size];
            }
            case 25: {
                return new HiddenOfferDetails[size];
            }
            case 26: {
                return new VorbisComment[size];
            }
            case 27: {
                return new HelpDeskCategory[size];
            }
            case 28: {
                return new CallingCreditOffers[size];
            }
            default: {
                // Unmatched types fall to HiddenOfferPrice, as in createFromParcel, so both
                // methods agree for them.
                return new HiddenOfferPrice[size];
            }
        }
    }
}
