/*
 * Rebuilds objects from an Android Parcel for app beans, push and share models and library
 * parcelables, choosing the concrete class from the integer given at construction.
 * createFromParcel branches on that integer and either fills a new object field by field, calls a
 * constructor that takes the Parcel, or does both. newArray uses the same integer to allocate a
 * typed array of nulls. The Parcel is consumed strictly in order, so each branch must match the
 * writer's sequence of strings, ints, bytes and nested parcelables exactly. Results are typed as
 * Any, leaving any cast to the caller.
 */
package numero.presenter

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.container.XmpData
import androidx.versionedparcelable.ParcelImpl
import animation.Logger2
import app.dispatch5.BundleHolder
import bundles.BundleBuilder
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.huawei.hms.push.RemoteMessage
import displayunit.DisplayUnitType
import marketing.offers.MarketingOffer
import numero.api.usercountries.UserLocalCountry
import numero.bean.SubscriptionPriceAnnually
import numero.bean.Tariff
import numero.bean.TollFreePrice
import numero.bean.balance.CustomOffer.CallingCustomOffer
import numero.bean.balance.creditbundle.LeftTime
import numero.bean.balance.creditbundle.SupportedCountry
import numero.util.ApplicationInfoWrapper
import numero.virtualmobile.pages.App
import numero.velnovan.call_rate.TariffForNumber
import numero.velnovan.call_rate.UserStatus
import numero.velnovan.numbers.details.prices.LocalPlanMinutes
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumber
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberCountryObj
import numero.velnovan.numbers.my_numbers.active.v3.beens.MyNumberDetails
import numero.velnovan.recharge.plans.LocalPlan
import numero.velnovan.recharge.plans.NumberPrice
import numero.velnovan.recharge.plans.NumberPriceDetails
import numero.velnovan.recharge.plans.PlanSku
import org.json.JSONObject
import push.MessagePayload

/**
 * Parcelable.Creator shared by several parcelable types; [type] selects the one that is created.
 */
class MultiTypeParcelableCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch returns from inside the when; branches exist for 0 through 28, and any other
     * value, such as 29 or a negative number, reaches the else and reads a ShareMediaContent.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            0 -> {
                val appId = App()
                // Order is string, int, int, string; the two ints sit between the strings, so
                // reading them in another order would misalign everything after them.
                appId.name = source.readString()
                appId.iconRes = source.readInt()
                appId.colorRes = source.readInt()
                appId.link = source.readString()
                return appId
            }

            1 -> {
                val userNumber = MyNumber()
                userNumber.id = source.readString()
                userNumber.number = source.readString()
                // Flags are one byte each: 0 is false and any other value, for example 1 or 2, is
                // true.
                userNumber.isActive = source.readByte().toInt() != 0
                userNumber.isExpired = source.readByte().toInt() != 0
                userNumber.countryName = source.readString()
                userNumber.expiryDate = source.readString()
                // The nested details are read last through MyNumberDetails' class loader; a stored
                // null reads back as null.
                userNumber.details = source.readParcelable(MyNumberDetails::class.java.classLoader)
                return userNumber
            }

            2 -> {
                val cCountry = MyNumberCountryObj()
                cCountry.name = source.readString()
                cCountry.iso = source.readString()
                cCountry.flagUrl = source.readString()
                return cCountry
            }

            3 -> {
                val details = MyNumberDetails(0)
                details.tollFreePrices = null
                // Fields are read in writer order: strings and single-byte flags interleaved, with
                // nested country, annual price and custom offer objects and two typed lists near
                // the end.
                details.id = source.readString()
                details.number = source.readString()
                details.formattedNumber = source.readString()
                details.countryName = source.readString()
                details.countryIso = source.readString()
                details.isActive = source.readByte().toInt() != 0
                details.isAutoRenew = source.readByte().toInt() != 0
                details.expiryDate = source.readString()
                details.purchaseDate = source.readString()
                details.numberType = source.readString()
                details.smsEnabled = source.readByte().toInt() != 0
                details.callsEnabled = source.readByte().toInt() != 0
                details.planName = source.readString()
                details.planId = source.readString()
                details.isTrial = source.readByte().toInt() != 0
                details.status = source.readString()
                details.isLocal = source.readByte().toInt() != 0
                details.isTollFree = source.readByte().toInt() != 0
                // Here country is a nested MyNumberCountryObj, not a string; a stored null reads
                // back as null.
                details.country = source.readParcelable(MyNumberCountryObj::class.java.classLoader)
                details.price = source.readString()
                details.currency = source.readString()
                details.renewalPrice = source.readString()
                details.canCancel = source.readByte().toInt() != 0
                details.canRenew = source.readByte().toInt() != 0
                details.forwardNumber = source.readString()
                details.forwardType = source.readString()
                // The annual price and the custom offer are read back to back; a null stored for
                // either consumes only its null marker, so minutes after them still lines up.
                details.subscriptionPriceAnnually = source.readParcelable(SubscriptionPriceAnnually::class.java.classLoader)
                details.callingCustomOffer = source.readParcelable(CallingCustomOffer::class.java.classLoader)
                details.minutes = source.readString()
                details.smsCount = source.readString()
                details.validity = source.readString()
                details.city = source.readString()
                details.areaCode = source.readString()
                details.isPorted = source.readByte().toInt() != 0
                details.isVerified = source.readByte().toInt() != 0
                details.hasCustomOffer = source.readByte().toInt() != 0
                details.documentStatus = source.readString()
                details.documentUrl = source.readString()
                details.note = source.readString()
                // The typed lists come back as new ArrayLists, or null when the writer stored a
                // null list; they sit between note and the two address strings.
                details.tollFreePrices = source.createTypedArrayList(TollFreePrice.CREATOR)
                details.subscriptionPrices = source.createTypedArrayList(NumberSubscriptionPrice.CREATOR)
                details.addressStatus = source.readString()
                details.addressId = source.readString()
                return details
            }

            4 -> {
                val plan = LocalPlan()
                // LocalPlan reads a nested minutes object third and the nested NumberPrice last,
                // and its only byte-encoded booleans are isPopular and isSelected.
                plan.id = source.readString()
                plan.name = source.readString()
                plan.minutes = source.readParcelable(LocalPlanMinutes::class.java.classLoader)
                plan.sms = source.readString()
                plan.data = source.readString()
                plan.validity = source.readString()
                plan.price = source.readString()
                plan.isPopular = source.readByte().toInt() != 0
                plan.currency = source.readString()
                plan.description = source.readString()
                plan.country = source.readString()
                plan.countryIso = source.readString()
                plan.type = source.readString()
                plan.sku = source.readString()
                plan.originalPrice = source.readString()
                plan.discount = source.readString()
                plan.badge = source.readString()
                plan.duration = source.readString()
                plan.isSelected = source.readByte().toInt() != 0
                plan.numberPrice = source.readParcelable(NumberPrice::class.java.classLoader)
                return plan
            }

            5 -> {
                val planPrice = NumberPrice()
                // Three nullable periods in monthly, quarterly, yearly order; each read consumes
                // either a null marker or a whole NumberPriceDetails.
                planPrice.monthly = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                planPrice.quarterly = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                planPrice.yearly = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                return planPrice
            }

            6 -> {
                val numberPriceDetails = NumberPriceDetails()
                numberPriceDetails.price = source.readString()
                numberPriceDetails.currency = source.readString()
                numberPriceDetails.sku = source.readString()
                return numberPriceDetails
            }

            7 -> {
                val planSku = PlanSku()
                planSku.sku = source.readString()
                planSku.price = source.readString()
                planSku.currency = source.readString()
                planSku.period = source.readString()
                return planSku
            }

            8 -> {
                // The Media3 container entries from 8 to 11 are built by constructors that take
                // the parcel and read their own fields from it.
                return MdtaMetadataEntry(source)
            }

            9 -> {
                return Mp4LocationData(source)
            }

            10 -> {
                return Mp4TimestampData(source)
            }

            11 -> {
                return XmpData(source)
            }

            12 -> {
                // The display unit is read inside a try block. If any read or conversion throws,
                // fields already set keep their values, the rest stay as constructed, f is set to
                // the error text, and the same object is still returned.
                val unit = CleverTapDisplayUnit()
                try {
                    unit.i = source.readString()
                    // readValue returns the stored value untyped; the cast to DisplayUnitType?
                    // throws ClassCastException for any other type, and the catch below handles
                    // it.
                    unit.h = source.readValue(DisplayUnitType::class.java.classLoader) as DisplayUnitType?
                    unit.b = source.readString()
                    // A presence byte guards the list: exactly 1 builds a new list and fills it
                    // with readList, while 0, 2 or any other value sets c to null and reads no
                    // list.
                    if (source.readByte().toInt() == 1) {
                        val cT = java.util.ArrayList<CleverTapDisplayUnitContent>()
                        unit.c = cT
                        source.readList(cT, CleverTapDisplayUnitContent::class.java.classLoader)
                    } else {
                        unit.c = null
                    }
                    // The map is read with a null class loader and cast without checking whether
                    // its keys and values are strings.
                    unit.d = source.readHashMap(null) as HashMap<String, String>?
                    unit.g = if (source.readByte().toInt() != 0) {
                        JSONObject(source.readString()!!)
                    } else {
                        null
                    }
                    unit.f = source.readString()
                } catch (e: Exception) {
                    // The text includes the exception's localized message and is logged through
                    // Logger2.d; nothing is rethrown, so the caller never sees the failure.
                    unit.f = "Error Creating Display Unit from parcel : " + e.localizedMessage
                    Logger2.d("DisplayUnit : ", unit.f)
                }
                return unit
            }

            13 -> {
                val unitContent = CleverTapDisplayUnitContent()
                // Ten strings are read in k, l, h, i, f, g, c, j, b, d order; this exact sequence,
                // not the alphabetical one, must match the writer.
                unitContent.k = source.readString()
                unitContent.l = source.readString()
                unitContent.h = source.readString()
                unitContent.i = source.readString()
                unitContent.f = source.readString()
                unitContent.g = source.readString()
                unitContent.c = source.readString()
                unitContent.j = source.readString()
                unitContent.b = source.readString()
                unitContent.d = source.readString()
                return unitContent
            }

            14 -> {
                // Reads a nested ApplicationInfo, a label and a one-byte selection flag in that
                // order; the reads replace the values assigned before them.
                val wrapper = ApplicationInfoWrapper()
                wrapper.applicationInfo = null
                wrapper.label = null
                wrapper.isSelected = false
                wrapper.applicationInfo = source.readParcelable<ApplicationInfo>(ApplicationInfo::class.java.classLoader)
                wrapper.label = source.readString()
                wrapper.isSelected = source.readByte().toInt() != 0
                return wrapper
            }

            15 -> {
                // WrappedParcelable's constructor reads its own data from the parcel.
                return WrappedParcelable(source)
            }

            16 -> {
                val message = RemoteMessage()
                // The Bundle is read first into b, ahead of the serialized value that follows it
                // in the parcel.
                message.b = source.readBundle()
                val payload = source.readSerializable() as MessagePayload?
                return message
            }

            17 -> {
                val number = TariffForNumber()
                number.isLoaded = false
                number.number = source.readString()
                number.countryIso = source.readString()
                // Call and sms tariffs share the Tariff class, so swapping these two reads would
                // exchange their data without any error.
                number.callTariff = source.readParcelable(Tariff::class.java.classLoader)
                number.smsTariff = source.readParcelable(Tariff::class.java.classLoader)
                number.userStatus = source.readParcelable(UserStatus::class.java.classLoader)
                // The single boolean byte comes last, after the two tariffs and the UserStatus, so
                // the writer must place it after those nested objects.
                number.isLoaded = source.readByte().toInt() != 0
                return number
            }

            18 -> {
                val status = UserStatus()
                status.status = source.readString()
                status.balance = source.readString()
                status.currency = source.readString()
                status.plan = source.readString()
                status.expiryDate = source.readString()
                status.message = source.readString()
                return status
            }

            19 -> {
                return ParcelImpl(source)
            }

            20 -> {
                val offer = MarketingOffer()
                // supportedCountries starts as an empty list but is replaced by the typed list
                // read near the end, which is null when the writer stored a null list.
                offer.supportedCountries = java.util.ArrayList()
                offer.id = source.readString()
                offer.title = source.readString()
                offer.subtitle = source.readString()
                offer.description = source.readString()
                offer.imageUrl = source.readString()
                offer.price = source.readString()
                offer.oldPrice = source.readString()
                offer.currency = source.readString()
                offer.discount = source.readString()
                // leftTime is a nested LeftTime read between discount and buttonText; a stored
                // null comes back as null.
                offer.leftTime = source.readParcelable(LeftTime::class.java.classLoader)
                offer.buttonText = source.readString()
                offer.type = source.readString()
                offer.sku = source.readString()
                offer.validity = source.readString()
                offer.minutes = source.readString()
                offer.sms = source.readString()
                offer.data = source.readString()
                offer.badge = source.readString()
                offer.backgroundColor = source.readString()
                offer.textColor = source.readString()
                offer.startDate = source.readString()
                offer.endDate = source.readString()
                // The typed list sits between endDate and terms, so terms is read only after every
                // SupportedCountry entry has been consumed.
                offer.supportedCountries = source.createTypedArrayList(SupportedCountry.CREATOR)
                offer.terms = source.readString()
                return offer
            }

            21 -> {
                val country = UserLocalCountry()
                country.name = source.readString()
                country.iso = source.readString()
                country.dialCode = source.readString()
                country.currency = source.readString()
                country.flagUrl = source.readString()
                country.language = source.readString()
                country.region = source.readString()
                country.timezone = source.readString()
                country.state = source.readString()
                country.city = source.readString()
                // isDefault is a three-state byte: 0 gives null, 1 gives true, and any other
                // value, such as 2, gives false.
                val set = source.readByte()
                country.isDefault = if (set == 0.toByte()) null else set == 1.toByte()
                return country
            }

            22 -> {
                // The share models 22 to 25, 27, 28 and the ShareMediaContent fallback are built
                // by constructors that read the parcel themselves.
                return AppGroupCreationContent(source)
            }

            23 -> {
                return CameraEffectArguments(source)
            }

            24 -> {
                return CameraEffectTextures(source)
            }

            25 -> {
                return GameRequestContent(source)
            }

            26 -> {
                // The constructor reads the content's own fields first. The reads after it consume
                // values stored later in the same parcel, so the writer's order is constructor
                // data, then the string for i, then the arguments, then the textures.
                val shareContent = ShareCameraEffectContent(source)
                shareContent.i = source.readString()
                val builder = BundleHolder(29)
                // The arguments may be null; if not, their Bundle is copied into the builder's
                // Bundle with putAll. A new CameraEffectArguments is then built from the builder
                // either way, so j is never null.
                val value: CameraEffectArguments? = source.readParcelable(CameraEffectArguments::class.java.classLoader)
                if (value != null) {
                    (builder.data as Bundle).putAll(value.b)
                }
                shareContent.j = CameraEffectArguments(builder)
                val builder1 = BundleBuilder(22)
                // Textures follow the same pattern with a BundleBuilder: a null read leaves the
                // builder's Bundle as constructed, and k always receives a new
                // CameraEffectTextures.
                val value1: CameraEffectTextures? = source.readParcelable(CameraEffectTextures::class.java.classLoader)
                if (value1 != null) {
                    (builder1.data as Bundle).putAll(value1.b)
                }
                shareContent.k = CameraEffectTextures(builder1)
                return shareContent
            }

            27 -> {
                return ShareHashtag(source)
            }

            28 -> {
                return ShareLinkContent(source)
            }

            else -> return ShareMediaContent(source)
        }
    }

    /**
     * Parcel calls this when it reads an array of this type; each slot starts null. The branches
     * cover 0 through 28 as createFromParcel does, and any other number falls back to
     * ShareMediaContent in both.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // The array's runtime element class is the one chosen here, so storing an element of
        // another class into it throws ArrayStoreException; the cast to Array<Any?> changes only
        // the static type.
        return when (type) {
            0 -> arrayOfNulls<App>(size)
            1 -> arrayOfNulls<MyNumber>(size)
            2 -> arrayOfNulls<MyNumberCountryObj>(size)
            3 -> arrayOfNulls<MyNumberDetails>(size)
            4 -> arrayOfNulls<LocalPlan>(size)
            5 -> arrayOfNulls<NumberPrice>(size)
            6 -> arrayOfNulls<NumberPriceDetails>(size)
            7 -> arrayOfNulls<PlanSku>(size)
            8 -> arrayOfNulls<MdtaMetadataEntry>(size)
            9 -> arrayOfNulls<Mp4LocationData>(size)
            10 -> arrayOfNulls<Mp4TimestampData>(size)
            11 -> arrayOfNulls<XmpData>(size)
            12 -> arrayOfNulls<CleverTapDisplayUnit>(size)
            13 -> arrayOfNulls<CleverTapDisplayUnitContent>(size)
            14 -> arrayOfNulls<ApplicationInfoWrapper>(size)
            15 -> arrayOfNulls<WrappedParcelable>(size)
            16 -> arrayOfNulls<RemoteMessage>(size)
            17 -> arrayOfNulls<TariffForNumber>(size)
            18 -> arrayOfNulls<UserStatus>(size)
            19 -> arrayOfNulls<ParcelImpl>(size)
            20 -> arrayOfNulls<MarketingOffer>(size)
            21 -> arrayOfNulls<UserLocalCountry>(size)
            22 -> arrayOfNulls<AppGroupCreationContent>(size)
            23 -> arrayOfNulls<CameraEffectArguments>(size)
            24 -> arrayOfNulls<CameraEffectTextures>(size)
            25 -> arrayOfNulls<GameRequestContent>(size)
            26 -> arrayOfNulls<ShareCameraEffectContent>(size)
            27 -> arrayOfNulls<ShareHashtag>(size)
            28 -> arrayOfNulls<ShareLinkContent>(size)
            else -> arrayOfNulls<ShareMediaContent>(size)
        } as Array<Any?>
    }
}
