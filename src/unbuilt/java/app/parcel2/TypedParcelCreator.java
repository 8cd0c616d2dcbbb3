/*
 * Rebuilds objects from an android.os.Parcel through one Parcelable.Creator whose int, set at
 * construction, picks the class in both createFromParcel and newArray. Types 0 to 11 use the
 * tagged SafeParcelReader format. An object header gives the end position, then a loop reads field
 * headers, stores known field ids into locals and skips the rest. It then checks that reading
 * stopped at that end and passes the locals to the class's constructor. Types 12 and up either
 * fill public fields with plain Parcel reads in a fixed order or hand the parcel to a class's own
 * constructor or creator. newArray returns an array of the matching class for each type value.
 */
package app.parcel2;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.exoplayer2.metadata.vorbis.VorbisComment;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.firebase_auth_api.zzaia;
import com.google.android.gms.internal.firebase_auth_api.zzaic;
import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.EmailAuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TotpMultiFactorInfo;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.auth.zzal;
import com.google.firebase.auth.zzc;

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
     * Set at construction and never changed. Values 0 to 28 have their own cases, and every other
     * value reaches the default branches.
     */
    public final int type;

    /**
     * Any int is accepted; nothing checks the range, so a value with no case reaches the default
     * branches.
     */
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        // Cases 0 to 11 accept fields in any order or missing, since every field carries its id.
        // Cases 12 and up depend on the exact read order.
        switch (type) {
            case 0: {
                // validateObjectHeader reads the leading header and returns the absolute position
                // where this object's data ends; the loop below stops there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Each local starts at null, false or 0, so a field id absent from the parcel
                // reaches the constructor as that default.
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field3 = null;

                // Each pass reads one field header and dispatches on its id. A repeated id
                // overwrites the earlier value, because each case simply assigns.
                while (parcel.dataPosition() < end) {
                    // The header word carries the field's id and payload size; createString, the
                    // other read helpers and skipUnknownField use it to consume exactly one field.
                    int header = SafeParcelReader.readHeader(parcel);
                    // For example, a header for id 2 routes to case 2 below, while a header for id
                    // 9 goes to the default and is skipped.
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            // An id with no case is skipped by its size, so extra fields in the
                            // parcel do not stop the read or misalign the next header.
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                // Checks that the loop ended exactly at end and throws if a field read ran past
                // it, instead of returning a half-read object.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The three strings go to the constructor in id order 1, 2, 3; any missing one is
                // null.
                return new zzal(field1, field2, field3);
            }
            // Field id 3 has no case here, so if it is present it is skipped like any unknown
            // field.
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field4 = null;
                java.lang.String field6 = null;
                boolean field5 = false;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The argument order differs from the id order: the strings from ids 1, 2, 4 and 6
                // come first, then the boolean from id 5.
                return new PhoneAuthCredential(field1, field2, field4, field6, field5);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field4 = null;
                long field3 = 0L;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The long from id 3 is passed third, between the strings from ids 2 and 4, and is
                // 0 when id 3 is absent.
                return new PhoneMultiFactorInfo(field1, field2, field3, field4);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PlayGamesAuthCredential(field1);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                // Field 4 here is a nested object rather than a string; it stays null when id 4 is
                // absent.
                com.google.android.gms.internal.firebase_auth_api.zzaia field4 = null;
                long field3 = 0L;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.readLong(parcel, header);
                            break;
                        }
                        case 4: {
                            // createParcelable hands this field's payload to zzaia.CREATOR and
                            // stores what it returns.
                            field4 = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.internal.firebase_auth_api.zzaia.CREATOR);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Arguments follow ids 1, 2, 3, 4, the same order as case 2 except that the fourth
                // value is an object.
                return new TotpMultiFactorInfo(field1, field2, field3, field4);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Only ids 1 and 2 are kept, and either string may be null if absent.
                return new TwitterAuthCredential(field1, field2);
            }
            // No case reads id 1, so the uri local is never assigned and stays null; the Uri comes
            // from field 3's string instead.
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Declared only to supply the null fallback used when field 3 is empty.
                Uri uri = null;
                java.lang.String field2 = null;
                java.lang.String field3 = null;
                boolean field4 = false;
                boolean field5 = false;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // This result is built with the no-argument constructor and filled after the end
                // check, while the other tagged cases pass their values to a constructor.
                UserProfileChangeRequest request = new UserProfileChangeRequest();
                request.b = field2;
                request.c = field3;
                request.d = field4;
                request.f = field5;
                // The Uri is only parsed when the string from field 3 is present
                request.g = !TextUtils.isEmpty(field3) ? Uri.parse(field3) : uri;
                // An absent id 3 or an empty string from it gives a null Uri. Any other string
                // goes through Uri.parse, which does not validate its input.
                return request;
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field3 = null;
                java.lang.String field4 = null;
                java.lang.String field6 = null;
                java.lang.String field8 = null;
                java.lang.String field10 = null;
                java.lang.String field11 = null;
                boolean field5 = false;
                boolean field7 = false;
                // field9 is the only int in this layout, and it is 0 when id 9 is absent.
                int field9 = 0;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        case 8: {
                            field8 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 9: {
                            field9 = SafeParcelReader.readInt(parcel, header);
                            break;
                        }
                        case 10: {
                            field10 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 11: {
                            field11 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Every id from 1 to 11 has a case, and the constructor takes them in id order,
                // with the booleans from ids 5 and 7 and the int from id 9 in their own slots.
                return new ActionCodeSettings(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11);
            }
            case 8: {
                // No field id is recognised, so every field present is skipped. The result depends
                // on the parcel only in that its header and sizes must line up with end.
                int end = SafeParcelReader.validateObjectHeader(parcel);

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new PhoneAuthProvider.ForceResendingToken();
            }
            case 9: {
                // Seven fields with ids 1 to 7; any other id is skipped.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field3 = null;
                // As in case 4, field 4 is a nested object, here read through zzaic.CREATOR.
                com.google.android.gms.internal.firebase_auth_api.zzaic field4 = null;
                java.lang.String field5 = null;
                java.lang.String field6 = null;
                java.lang.String field7 = null;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.internal.firebase_auth_api.zzaic.CREATOR);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 6: {
                            field6 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 7: {
                            field7 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Seven arguments in id order 1 to 7, with the nested object fourth.
                return new com.google.firebase.auth.zzc(field1, field2, field3, field4, field5, field6, field7);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;
                java.lang.String field2 = null;
                java.lang.String field3 = null;
                java.lang.String field4 = null;
                boolean field5 = false;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 2: {
                            field2 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 3: {
                            field3 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 4: {
                            field4 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        case 5: {
                            field5 = SafeParcelReader.readBoolean(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Four strings and then the boolean from id 5, passed in id order.
                return new EmailAuthCredential(field1, field2, field3, field4, field5);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                java.lang.String field1 = null;

                while (parcel.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(parcel);
                    int fieldId = SafeParcelReader.getFieldId(header);
                    switch (fieldId) {
                        case 1: {
                            field1 = SafeParcelReader.createString(parcel, header);
                            break;
                        }
                        default: {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The same single-string layout as case 3, with a different result class.
                return new FacebookAuthCredential(field1);
            }
            case 12: {
                // Five strings with no markers; readString returns null for a string written as
                // null.
                DataPackageInfo info = new DataPackageInfo();
                info.text1 = parcel.readString();
                info.text2 = parcel.readString();
                info.text3 = parcel.readString();
                info.text4 = parcel.readString();
                info.text5 = parcel.readString();
                return info;
            }
            case 13: {
                // Four strings in order; nothing is parsed into numbers here.
                CalveTroPlan plan = new CalveTroPlan();
                plan.text1 = parcel.readString();
                plan.text2 = parcel.readString();
                plan.text3 = parcel.readString();
                plan.text4 = parcel.readString();
                return plan;
            }
            case 14: {
                // Eighteen reads in a mixed order: nine strings, a nested SupportedOperators, a
                // string, two flag bytes, a string, a nested LocalPlanMinutes and three strings.
                // Moving one read shifts all later ones.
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
                // readParcelable reads the class name stored before the object and loads it
                // through the given class loader; an object written as null comes back null.
                card.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                card.text10 = parcel.readString();
                // Each flag is one byte, and any nonzero value reads as true, so 1 and 2 both give
                // true.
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
                rate.text1 = parcel.readString();
                // readLong consumes a 64-bit value, so a long must have been written at exactly
                // this position.
                rate.number1 = parcel.readLong();
                return rate;
            }
            case 16: {
                LocalCallingPlan plan = new LocalCallingPlan();
                plan.text1 = parcel.readString();
                plan.text2 = parcel.readString();
                // The nested LocalPlanMinutes follows the two strings and may be null if null was
                // written.
                plan.localPlanMinutes = (LocalPlanMinutes) parcel.readParcelable(LocalPlanMinutes.class.getClassLoader());
                return plan;
            }
            case 17: {
                LocalESimCountry country = new LocalESimCountry();
                country.text1 = parcel.readString();
                country.text2 = parcel.readString();
                country.text3 = parcel.readString();
                country.text4 = parcel.readString();
                country.text5 = parcel.readString();
                return country;
            }
            case 18: {
                LocalEsimProducts products = new LocalEsimProducts(0);
                products.calveTroPlans = new ArrayList<>();
                products.localZalleTo = new ArrayList<>();
                products.phoneNumbers = new ArrayList<>();
                products.texts = new ArrayList<>();
                // These reads replace the empty lists assigned above. Each reads a length and then
                // that many elements through the given creator, and a length of -1 gives null
                // instead of a list.
                products.calveTroPlans = parcel.createTypedArrayList(CalveTroPlan.CREATOR);
                products.localZalleTo = parcel.createTypedArrayList(LocalCallingPlan.CREATOR);
                products.phoneNumbers = parcel.createTypedArrayList(PhoneNumber.CREATOR);
                products.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                // texts is a plain string list, read after SupportedOperators and before
                // PaymentMethods.
                products.texts = parcel.createStringArrayList();
                products.paymentMethods = (PaymentMethods) parcel.readParcelable(PaymentMethods.class.getClassLoader());
                return products;
            }
            case 19: {
                MyLocalEsims esims = new MyLocalEsims();
                // Twenty reads: twelve strings, five nested parcelables and three flag bytes,
                // interleaved in one fixed order.
                esims.text1 = parcel.readString();
                esims.text2 = parcel.readString();
                esims.text3 = parcel.readString();
                esims.text4 = parcel.readString();
                esims.dataPackage = (DataPackage) parcel.readParcelable(DataPackage.class.getClassLoader());
                esims.text5 = parcel.readString();
                esims.text6 = parcel.readString();
                esims.text7 = parcel.readString();
                esims.dataPackageInfo = (DataPackageInfo) parcel.readParcelable(DataPackageInfo.class.getClassLoader());
                esims.packageInfo = (PackageInfo) parcel.readParcelable(PackageInfo.class.getClassLoader());
                esims.text8 = parcel.readString();
                esims.text9 = parcel.readString();
                esims.localVelvoVio = (LocalVelvoVio) parcel.readParcelable(LocalVelvoVio.class.getClassLoader());
                esims.text10 = parcel.readString();
                esims.text11 = parcel.readString();
                // The three flags are adjacent bytes, so swapping two of these reads would
                // exchange their values without raising any error.
                esims.flag1 = parcel.readByte() != 0;
                esims.flag2 = parcel.readByte() != 0;
                esims.flag3 = parcel.readByte() != 0;
                esims.text12 = parcel.readString();
                // SupportedOperators is the last read, so this object's data ends right after it.
                esims.supportedOperators = (SupportedOperators) parcel.readParcelable(SupportedOperators.class.getClassLoader());
                return esims;
            }
            case 20: {
                PaymentMethods methods = new PaymentMethods();
                // Six flag bytes and nothing else, each true when nonzero.
                methods.flag1 = parcel.readByte() != 0;
                methods.flag2 = parcel.readByte() != 0;
                methods.flag3 = parcel.readByte() != 0;
                methods.flag4 = parcel.readByte() != 0;
                methods.flag5 = parcel.readByte() != 0;
                methods.flag6 = parcel.readByte() != 0;
                return methods;
            }
            case 21: {
                PhoneNumber number = new PhoneNumber();
                number.text1 = parcel.readString();
                number.text2 = parcel.readString();
                number.text3 = parcel.readString();
                number.text4 = parcel.readString();
                // flag1 sits between text4 and text5, and flag2 and flag3 come last, so flags and
                // strings interleave.
                number.flag1 = parcel.readByte() != 0;
                number.text5 = parcel.readString();
                number.flag2 = parcel.readByte() != 0;
                number.flag3 = parcel.readByte() != 0;
                return number;
            }
            case 22: {
                Continent continent = new Continent();
                // An int comes first, then two strings, two more ints and two lists of
                // SupportedCountryItem.
                continent.number1 = parcel.readInt();
                continent.text1 = parcel.readString();
                continent.text2 = parcel.readString();
                continent.number2 = parcel.readInt();
                continent.number3 = parcel.readInt();
                // One creator serves both lists, read back to back; either may come back null when
                // it was written as null.
                Parcelable.Creator<SupportedCountryItem> creator = SupportedCountryItem.CREATOR;
                continent.countryItems1 = parcel.createTypedArrayList(creator);
                continent.countryItems2 = parcel.createTypedArrayList(creator);
                return continent;
            }
            case 23: {
                // Cases 23 to 25 and 28 read nothing here; the parcel passes unchanged to the
                // class's constructor at its current position.
                return new DataEsim(parcel);
            }
            case 24: {
                return new LormeTro(parcel);
            }
            case 25: {
                return new HiddenOfferDetails(parcel);
            }
            case 26: {
                // VorbisComment is built by its own parcel constructor from the current position.
                return new VorbisComment(parcel);
            }
            case 27: {
                // number1 is a boxed Integer that may be null, so a presence byte comes before it;
                // the other fields are strings.
                HelpDeskCategory category = new HelpDeskCategory();
                category.text1 = parcel.readString();
                category.text2 = parcel.readString();
                // A zero marker byte means the number was written as null
                if (parcel.readByte() == 0) {
                    category.number1 = null;
                } else {
                    // A category written with number 5 gives a nonzero marker and then 5 here. One
                    // written with null gives only the zero marker and no int.
                    category.number1 = parcel.readInt();
                }
                // Reading continues here on both branches, so the marker decides whether one or
                // two values were consumed.
                category.text3 = parcel.readString();
                category.text4 = parcel.readString();
                category.text5 = parcel.readString();
                category.text6 = parcel.readString();
                return category;
            }
            case 28: {
                return new CallingCreditOffers(parcel);
            }
            default: {
                // Any type without a case above, including negative values and anything above 28,
                // builds a HiddenOfferPrice.
                return new HiddenOfferPrice(parcel);
            }
        }
    }

    /**
     * Allocates an array of the class that createFromParcel builds for the same type, with size
     * slots all null. A negative size throws NegativeArraySizeException. Both switches must list
     * the same types, or arrays would not match the objects read for them.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (type) {
            case 0: {
                return new zzal[size];
            }
            case 1: {
                return new PhoneAuthCredential[size];
            }
            case 2: {
                return new PhoneMultiFactorInfo[size];
            }
            case 3: {
                return new PlayGamesAuthCredential[size];
            }
            case 4: {
                return new TotpMultiFactorInfo[size];
            }
            case 5: {
                return new TwitterAuthCredential[size];
            }
            case 6: {
                return new UserProfileChangeRequest[size];
            }
            case 7: {
                return new ActionCodeSettings[size];
            }
            case 8: {
                return new PhoneAuthProvider.ForceResendingToken[size];
            }
            case 9: {
                return new com.google.firebase.auth.zzc[size];
            }
            case 10: {
                return new EmailAuthCredential[size];
            }
            case 11: {
                return new FacebookAuthCredential[size];
            }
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
