/*
 * Rebuilds objects from an Android Parcel for app beans and library parcelables, choosing the
 * concrete class by the integer given at construction. createFromParcel delegates to create, whose
 * branch for that integer either fills a new bean field by field or hands the parcel to the
 * library type's own CREATOR. newArray uses the same integer to allocate a typed array of nulls. A
 * Parcel is consumed in sequence, so each branch must read the same kinds of values in the same
 * order the writer used, or every later field comes from the wrong bytes. Nothing checks T against
 * the branch chosen.
 */
package numero.presenter

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.container.MdtaMetadataEntry
import androidx.media3.container.Mp4LocationData
import androidx.media3.container.Mp4TimestampData
import androidx.media3.container.XmpData
import androidx.versionedparcelable.ParcelImpl
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnit
import com.clevertap.android.sdk.displayunits.model.CleverTapDisplayUnitContent
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import numbertypes.NumberType
import numero.api.usercountries.UserLocalCountry
import numero.bean.SubscriptionPriceAnnually
import numero.bean.Tariff
import numero.bean.TollFreePrice
import numero.bean.balance.CustomOffer.CallingCustomOffer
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

/**
 * Parcelable.Creator shared by several parcelable types; [type] selects the one that is created.
 */
class MultiTypeParcelableCreator<T>(val type: Int) : Parcelable.Creator<T> {
    /**
     * The cast to T is unchecked and erased at runtime, so if T does not match the class that type
     * selects, no error arises here; a ClassCastException appears only where a caller uses the
     * result as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = create(source) as T

    /**
     * Builds the object as Any; every branch returns from inside the when, so the branch chosen by
     * type is the only code that runs.
     */
    private fun create(source: Parcel): Any {
        return when (type) {
            0 -> {
                // Reads string, int, int, string in that order; the two ints sit between the
                // strings, so reading them in another order would misalign everything after them.
                val appId = App()
                appId.title = source.readString()
                appId.iconRes = source.readInt()
                appId.notificationCount = source.readInt()
                appId.extraInfo = source.readString()
                return appId
            }

            1 -> {
                val userNumber = MyNumber()
                userNumber.id = source.readString()
                userNumber.number = source.readString()
                // Booleans travel as one byte each: 0 reads as false and any other value, for
                // example 1 or 2, reads as true.
                userNumber.isSelected = source.readByte().toInt() != 0
                userNumber.isOpened = source.readByte().toInt() != 0
                userNumber.countryName = source.readString()
                userNumber.areaName = source.readString()
                // The nested details object is resolved through MyNumberDetails' class loader and
                // read by that class's creator; a null stored by the writer reads back as null.
                userNumber.details = source.readParcelable(MyNumberDetails::class.java.classLoader)
                // The enum is stored as an int index with -1 meaning null: -1 gives null and 0
                // gives the first NumberType constant. Any other negative index, or one at or past
                // the number of constants, throws ArrayIndexOutOfBoundsException and ends the
                // whole read.
                val typeIndex = source.readInt()
                userNumber.numbersType = if (typeIndex == -1) null else NumberType.values()[typeIndex]
                // From selected through shown the branch reads 49 strings in a row; each comes
                // back null if the writer stored null, and adding or removing one read shifts
                // every field after it.
                userNumber.selected = source.readString()
                userNumber.countryCode = source.readString()
                userNumber.countryIso = source.readString()
                userNumber.flagUrl = source.readString()
                userNumber.numberType = source.readString()
                userNumber.expiryDate = source.readString()
                userNumber.purchaseDate = source.readString()
                userNumber.status = source.readString()
                userNumber.planName = source.readString()
                userNumber.planId = source.readString()
                userNumber.price = source.readString()
                userNumber.currency = source.readString()
                userNumber.remainingDays = source.readString()
                userNumber.remainingMinutes = source.readString()
                userNumber.remainingSms = source.readString()
                userNumber.remainingData = source.readString()
                userNumber.autoRenew = source.readString()
                userNumber.renewPrice = source.readString()
                userNumber.forwardingNumber = source.readString()
                userNumber.forwardingType = source.readString()
                userNumber.voicemail = source.readString()
                userNumber.smsEnabled = source.readString()
                userNumber.callsEnabled = source.readString()
                userNumber.tariffType = source.readString()
                userNumber.bundleId = source.readString()
                userNumber.note = source.readString()
                userNumber.androidProductId = source.readString()
                userNumber.areaId = source.readString()
                userNumber.bundleCountryCode = source.readString()
                userNumber.channelsIncludedCount = source.readString()
                userNumber.coinsPerNumber = source.readString()
                userNumber.country = source.readString()
                userNumber.countryId = source.readString()
                userNumber.countryPhoneCode = source.readString()
                userNumber.docsRequired = source.readString()
                userNumber.documentApproved = source.readString()
                userNumber.freeMinutes = source.readString()
                userNumber.fromBundle = source.readString()
                userNumber.hasLocalEsim = source.readString()
                userNumber.hasLocalPlan = source.readString()
                userNumber.localPlanCountryId = source.readString()
                userNumber.period = source.readString()
                userNumber.supplier = source.readString()
                userNumber.supportLocalPlan = source.readString()
                userNumber.trial = source.readString()
                userNumber.isLocal = source.readString()
                userNumber.active = source.readString()
                userNumber.expired = source.readString()
                userNumber.shown = source.readString()
                return userNumber
            }

            2 -> {
                val cCountry = MyNumberCountryObj()
                cCountry.countryPhoneCode = source.readString()
                cCountry.countryCode = source.readString()
                cCountry.countryName = source.readString()
                return cCountry
            }

            3 -> {
                // The constructor gets 0 as it stands; the fields are then filled in writer order,
                // mixing strings, single-byte booleans, three nested parcelables and two typed
                // lists.
                val details = MyNumberDetails(0)
                details.id = source.readString()
                details.number = source.readString()
                details.countryId = source.readString()
                details.areaId = source.readString()
                details.subscriptionExpiration = source.readString()
                details.autoRenewEnabled = source.readByte().toInt() != 0
                details.isSelected = source.readByte().toInt() != 0
                details.documentApproved = source.readString()
                details.period = source.readString()
                details.isoCode = source.readString()
                // supportLocalPlan and hasLocalPlan are booleans here, read as single bytes, so
                // the writer must store one byte for each rather than a string.
                details.supportLocalPlan = source.readByte().toInt() != 0
                details.hasLocalPlan = source.readByte().toInt() != 0
                details.localMinutes = source.readString()
                details.localPlanCountryId = source.readString()
                details.isTrial = source.readByte().toInt() != 0
                details.coinsPerNumber = source.readString()
                details.isFromCoins = source.readByte().toInt() != 0
                details.isFromBalance = source.readByte().toInt() != 0
                // The class name stored in the parcel decides which creator reads countryObj,
                // loaded through this class loader; a stored null gives null.
                details.countryObj = source.readParcelable(MyNumberCountryObj::class.java.classLoader)
                details.country = source.readString()
                details.freeMinutes = source.readString()
                details.channelsIncludedCount = source.readString()
                details.isSmsEnabled = source.readByte().toInt() != 0
                details.isVoiceEnabled = source.readByte().toInt() != 0
                details.supplier = source.readString()
                details.area = source.readString()
                // The price and custom-offer objects are read back to back; a null stored for
                // either consumes only its null marker, so originalToken after them still lines
                // up.
                details.subscriptionPrice = source.readParcelable(SubscriptionPriceAnnually::class.java.classLoader)
                details.customOffer = source.readParcelable(CallingCustomOffer::class.java.classLoader)
                details.originalToken = source.readString()
                details.productId = source.readString()
                details.productIdYearly = source.readString()
                details.productIdQuarterly = source.readString()
                details.productIdBiannually = source.readString()
                details.whatsappEnabled = source.readByte().toInt() != 0
                details.docsRequired = source.readByte().toInt() != 0
                details.isStripeUpgradeEnabled = source.readByte().toInt() != 0
                details.fromBundle = source.readString()
                details.phoneNumberCategoryId = source.readString()
                details.subscriptionId = source.readString()
                // Typed lists are read in the same position they were written; a list written as
                // null comes back as null rather than empty.
                details.tollFreePrices = source.createTypedArrayList(TollFreePrice.CREATOR)
                details.pricesList = source.createTypedArrayList(NumberSubscriptionPrice.CREATOR)
                details.isAndroid = source.readString()
                details.subscriptionCanceled = source.readString()
                // forcePlanState and buyable are single-byte flags placed between string fields
                // near the end; they must be stored as bytes, not strings.
                details.forcePlanState = source.readByte().toInt() != 0
                details.buyable = source.readByte().toInt() != 0
                details.paymentType = source.readString()
                details.planStatus = source.readString()
                return details
            }

            4 -> {
                // LocalPlan reads a nested minutes object third and a nested NumberPrice last, and
                // its only byte-encoded booleans are selected and hasAreas.
                val plan = LocalPlan()
                plan.planName = source.readString()
                plan.countryFlag = source.readString()
                plan.minutes = source.readParcelable(LocalPlanMinutes::class.java.classLoader)
                plan.price = source.readString()
                plan.hasNumber = source.readString()
                plan.code = source.readString()
                plan.phoneCode = source.readString()
                plan.selected = source.readByte().toInt() != 0
                plan.androidIdentifier = source.readString()
                plan.planId = source.readString()
                plan.validity = source.readString()
                plan.supportedOperators = source.readString()
                plan.planType = source.readString()
                plan.validityDays = source.readString()
                plan.phoneNumberCountryId = source.readString()
                plan.phoneNumberCategoryId = source.readString()
                plan.localCurrencyPrice = source.readString()
                plan.localCurrency = source.readString()
                plan.hasAreas = source.readByte().toInt() != 0
                // NumberPrice is resolved through its own class loader and read by whatever
                // creator that class declares; a stored null returns null.
                plan.numberPrice = source.readParcelable(NumberPrice::class.java.classLoader)
                return plan
            }

            5 -> {
                val planPrice = NumberPrice()
                // The three periods are each a separately written nullable parcelable and must
                // stay in monthly, quarterly, annually order.
                planPrice.monthly = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                planPrice.quarterly = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                planPrice.annually = source.readParcelable(NumberPriceDetails::class.java.classLoader)
                return planPrice
            }

            6 -> {
                // Three strings in originalPrice, discount, price order; the values stay as text
                // and are not parsed here.
                val numberPriceDetails = NumberPriceDetails()
                numberPriceDetails.originalPrice = source.readString()
                numberPriceDetails.discount = source.readString()
                numberPriceDetails.price = source.readString()
                return numberPriceDetails
            }

            7 -> {
                // Four string SKUs read in monthly, quarterly, biannually, annually order, which
                // differs from the three-period layout of NumberPrice.
                val planSku = PlanSku()
                planSku.monthly = source.readString()
                planSku.quarterly = source.readString()
                planSku.biannually = source.readString()
                planSku.annually = source.readString()
                return planSku
            }

            8 -> {
                // Library types read themselves through their own creators; this creator only
                // chooses which one runs.
                return MdtaMetadataEntry.CREATOR.createFromParcel(source)
            }

            9 -> {
                return Mp4LocationData.CREATOR.createFromParcel(source)
            }

            10 -> {
                return Mp4TimestampData.CREATOR.createFromParcel(source)
            }

            11 -> {
                return XmpData.CREATOR.createFromParcel(source)
            }

            // Display units and their content are read by the CleverTap SDK's creators, so the
            // byte layout is whatever that SDK's writer produced.
            12 -> {
                return CleverTapDisplayUnit.CREATOR.createFromParcel(source)
            }

            13 -> {
                return CleverTapDisplayUnitContent.CREATOR.createFromParcel(source)
            }

            17 -> {
                // TariffForNumber reads two strings, then the call and the sms Tariff in that
                // order, then a UserStatus, and ends with one boolean byte. Both tariffs use the
                // same class, so swapping the two reads would exchange call and sms data without
                // any error.
                val number = TariffForNumber()
                number.mobile = source.readString()
                number.message = source.readString()
                number.callTariffs = source.readParcelable(Tariff::class.java.classLoader)
                number.smsTariffs = source.readParcelable(Tariff::class.java.classLoader)
                number.userStatus = source.readParcelable(UserStatus::class.java.classLoader)
                number.showDetails = source.readByte().toInt() != 0
                return number
            }

            18 -> {
                // All six fields are strings, including the flag-like ones, so their values pass
                // through unparsed and a stored null stays null.
                val status = UserStatus()
                status.hasNumber = source.readString()
                status.hasLocalPlan = source.readString()
                status.supportedLocalPlan = source.readString()
                status.phoneNumberCountryId = source.readString()
                status.phoneNumberCategoryId = source.readString()
                status.localPlanCountryId = source.readString()
                return status
            }

            19 -> {
                // ParcelImpl is read entirely by its own CREATOR.
                return ParcelImpl.CREATOR.createFromParcel(source)
            }

            21 -> {
                // Seven strings in id, name, phoneCode, isoCode, flag, categoryId,
                // buyNumberAvailable order; buyNumberAvailable stays a string, not a boolean byte.
                val country = UserLocalCountry()
                country.id = source.readString()
                country.name = source.readString()
                country.phoneCode = source.readString()
                country.isoCode = source.readString()
                country.flag = source.readString()
                country.categoryId = source.readString()
                country.buyNumberAvailable = source.readString()
                return country
            }

            22 -> {
                // The share models from 22 through 28 and the fallback each read themselves
                // through their CREATOR.
                return AppGroupCreationContent.CREATOR.createFromParcel(source)
            }

            23 -> {
                return CameraEffectArguments.CREATOR.createFromParcel(source)
            }

            24 -> {
                return CameraEffectTextures.CREATOR.createFromParcel(source)
            }

            25 -> {
                return GameRequestContent.CREATOR.createFromParcel(source)
            }

            26 -> {
                return ShareCameraEffectContent.CREATOR.createFromParcel(source)
            }

            27 -> {
                return ShareHashtag.CREATOR.createFromParcel(source)
            }

            // Any type value without a branch, such as 14, 15, 16, 20 or a negative number, falls
            // to the else below and is read as ShareMediaContent whatever the parcel holds.
            28 -> {
                return ShareLinkContent.CREATOR.createFromParcel(source)
            }

            else -> return ShareMediaContent.CREATOR.createFromParcel(source)
        }
    }

    /**
     * Parcel calls this when it reads an array of this type; the size comes from the parcel and
     * each slot starts null. Its branches list the same numbers as create, and any other number
     * falls back to ShareMediaContent in both.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> {
        // The array's runtime element class is the one chosen here, so storing an element of a
        // different class into it throws ArrayStoreException.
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
            17 -> arrayOfNulls<TariffForNumber>(size)
            18 -> arrayOfNulls<UserStatus>(size)
            19 -> arrayOfNulls<ParcelImpl>(size)
            21 -> arrayOfNulls<UserLocalCountry>(size)
            22 -> arrayOfNulls<AppGroupCreationContent>(size)
            23 -> arrayOfNulls<CameraEffectArguments>(size)
            24 -> arrayOfNulls<CameraEffectTextures>(size)
            25 -> arrayOfNulls<GameRequestContent>(size)
            26 -> arrayOfNulls<ShareCameraEffectContent>(size)
            27 -> arrayOfNulls<ShareHashtag>(size)
            28 -> arrayOfNulls<ShareLinkContent>(size)
            else -> arrayOfNulls<ShareMediaContent>(size)
        } as Array<T?>
    }
}
