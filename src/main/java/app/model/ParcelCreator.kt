/*
 * Rebuilds app and SDK objects from an Android Parcel, using one Parcelable.Creator whose
 * constructor index picks the class. createFromParcel passes the parcel to createAny, which reads
 * fields one by one for most app beans, hands off to Number's constructor or an SDK CREATOR for
 * the rest, and returns the result; newArray allocates an array of the matching class for the same
 * index. A Parcel stores values in sequence without names, so each branch must read the same types
 * in the same order they were written, or every later read shifts. Both when blocks must keep the
 * same index table.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.facebook.AccessToken
import com.facebook.AuthenticationToken
import com.facebook.AuthenticationTokenClaims
import com.facebook.AuthenticationTokenHeader
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.Profile
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.DeviceAuthMethodHandler
import java.util.Date
import numero.api.SupportedOperators
import numero.api.bundle.DataPackage
import numero.api.data_packages.promo.PromoCodeTerms
import numero.api.v2.social.NumberLocalPrice
import numero.bean.ActiveGalteNia
import numero.bean.CountrisOffers
import numero.bean.Country
import numero.bean.DocsNote
import numero.bean.DocsRule
import numero.bean.TaldaVexData
import numero.bean.NumbersResponse
import numero.bean.NumeroAds
import numero.bean.RequiredDocs
import numero.bean.ResendTrials
import numero.bean.SIMPackage
import numero.bean.SearchCountry
import numero.bean.SubscriptionPriceAnnually
import numero.bean.SubscriptionPriceMonthly
import numero.bean.SupportedDevicesItem
import numero.bean.Tariff
import numero.bean.Ticket
import numero.bean.TollFreePrice
import numero.bean.UploadResponse
import numero.bean.data_packages.PackageInfo
import numero.bean.data_packages.SupportedCountryItem
import numero.bean.local_esim.LocalESimCountry
import numero.bean.local_esim.PaymentMethods
import numero.guideline.GuideItem
import numero.velnovan.mobile_data.search.SearchItem
import numero.velnovan.numbers.details.prices.DalreMexForNumber
import numero.velnovan.numbers.documents.questions.Answer
import search.ui.SearchType

/**
 * type never changes after construction and drives both when blocks; for example
 * ParcelCreator<Country>(1) reads a Country in createAny and allocates Array<Country?> in
 * newArray.
 */
class ParcelCreator<T>(private val type: Int) : Parcelable.Creator<T> {

    /**
     * The cast to T is unchecked because of erasure, so a T that does not match the class picked
     * by type raises no error here; a ClassCastException appears only where the caller uses the
     * value as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = createAny(parcel) as T

    /**
     * Returns Any? so one method serves every index; each branch returns as soon as its object's
     * fields are read.
     */
    fun createAny(parcel: Parcel): Any? {
        when(type){
            // Reads the name string, then a typed list of Country objects decoded by
            // Country.CREATOR; a list written as null comes back null.
            0 -> {
                val item = CountrisOffers()
                item.countries = null
                item.name = parcel.readString()
                item.countries = parcel.createTypedArrayList(Country.CREATOR)
                return item
            }
            1 -> {
                // Layout is nine strings, one byte for isSpecialOffer, then five more strings;
                // hasAreas, offersEnabled and reachableLocallyOnly are kept as strings, not
                // booleans.
                val item = Country()
                item.countryName = parcel.readString()
                item.countryId = parcel.readString()
                item.countryCode = parcel.readString()
                item.isoCode = parcel.readString()
                item.promoText = parcel.readString()
                item.reachableLocallyOnly = parcel.readString()
                item.countryImage = parcel.readString()
                item.hasAreas = parcel.readString()
                item.type = parcel.readString()
                // Booleans travel as one byte: 0 gives false and any other value, such as 1, gives
                // true; the same rule applies to every boolean read from a byte below.
                item.isSpecialOffer = parcel.readByte().toInt() != 0
                item.phoneCode = parcel.readString()
                item.offersEnabled = parcel.readString()
                item.offer = parcel.readString()
                item.docsRequiredString = parcel.readString()
                item.docsAddressType = parcel.readString()
                return item
            }
            2 -> {
                // Six strings, read in fixed order from noteId to language.
                val docsNote = DocsNote()
                docsNote.noteId = parcel.readString()
                docsNote.countryId = parcel.readString()
                docsNote.numberType = parcel.readString()
                docsNote.title = parcel.readString()
                docsNote.text = parcel.readString()
                docsNote.language = parcel.readString()
                return docsNote
            }
            3 -> {
                // Nine strings, then an int, a boolean byte and a nested Answer; readParcelable
                // gives null when null was written, so answer may be null.
                val docsRule = DocsRule()
                docsRule.docsRuleId = parcel.readString()
                docsRule.countryId = parcel.readString()
                docsRule.numberType = parcel.readString()
                docsRule.shortName = parcel.readString()
                docsRule.text = parcel.readString()
                docsRule.fieldType = parcel.readString()
                docsRule.isBusiness = parcel.readString()
                docsRule.orderId = parcel.readString()
                docsRule.addressType = parcel.readString()
                docsRule.fieldTypeCode = parcel.readInt()
                docsRule.isRequired = parcel.readByte().toInt() != 0
                // Answer's class loader lets the parcel load the nested object's class by the name
                // stored with it; the same pattern is used for each nested Parcelable below.
                docsRule.answer = parcel.readParcelable(Answer::class.java.classLoader)
                return docsRule
            }
            4 -> {
                // Strings mixed with three nested parcelables, two ints and two boolean bytes;
                // each nested object's own fields are read in place, so they sit between the
                // neighbouring fields of this layout.
                val item = TaldaVexData()
                item.simId = parcel.readString()
                item.esimType = parcel.readString()
                item.name = parcel.readString()
                item.internationalBalance = parcel.readString()
                item.localEsimStatus = parcel.readString()
                item.dataPackage = parcel.readParcelable(DataPackage::class.java.classLoader)
                item.number = parcel.readString()
                item.activationDate = parcel.readString()
                item.expireAt = parcel.readString()
                item.finalPrice = parcel.readString()
                item.validity = parcel.readString()
                item.remainingDays = parcel.readInt()
                item.qrcodeImage = parcel.readString()
                item.supportedOperators = parcel.readParcelable(SupportedOperators::class.java.classLoader)
                item.topUpEnabled = parcel.readInt()
                item.showDetails = parcel.readByte().toInt() != 0
                item.showLoading = parcel.readByte().toInt() != 0
                item.activeGalteNia = parcel.readParcelable(ActiveGalteNia::class.java.classLoader)
                return item
            }
            5 -> {
                // Number reads its own fields in its Parcel constructor, so this branch consumes
                // whatever layout that constructor defines.
                return numero.bean.Number(parcel)
            }
            6 -> {
                val item = NumbersResponse()
                // The nulls are defaults, and the two list reads below replace them in this order:
                // numbers, then dalreMex.
                item.numbers = null
                item.dalreMex = null
                // Each typed list is read as a count followed by that many entries; a count of -1
                // yields null instead of a list.
                item.numbers = parcel.createTypedArrayList(numero.bean.Number.CREATOR)
                item.dalreMex = parcel.createTypedArrayList(DalreMexForNumber.CREATOR)
                item.viewsCount = parcel.readString()
                item.profileStatus = parcel.readString()
                // paymentMethods, discountRates and promoCodeTerms are nested parcelables, each of
                // which can come back null; discountRates holds a NumberLocalPrice.
                item.paymentMethods = parcel.readParcelable(PaymentMethods::class.java.classLoader)
                item.coins = parcel.readString()
                item.discountRates = parcel.readParcelable(NumberLocalPrice::class.java.classLoader)
                item.promoCodeTerms = parcel.readParcelable(PromoCodeTerms::class.java.classLoader)
                return item
            }
            7 -> {
                val item = NumeroAds()
                // mode is not in the parcel: every restored ad is set to ConnectionMode.Online
                // whatever its mode was before writing, and only link, image and adType are read.
                item.mode = ConnectionMode.Online
                item.link = parcel.readString()
                item.image = parcel.readString()
                item.adType = parcel.readInt()
                return item
            }
            8 -> {
                val item = RequiredDocs()
                item.docsRules = null
                item.fileRules = null
                item.notes = null
                // docsRules and fileRules are both DocsRule lists decoded by the same creator, so
                // only position tells them apart: the first list read becomes docsRules.
                item.docsRules = parcel.createTypedArrayList(DocsRule.CREATOR)
                item.fileRules = parcel.createTypedArrayList(DocsRule.CREATOR)
                item.notes = parcel.createTypedArrayList(DocsNote.CREATOR)
                return item
            }
            9 -> {
                val item = ResendTrials()
                item.trials = 0; item.timeInMillis = System.currentTimeMillis()
                // trials is read as an int and timeInMillis as a long, in that order.
                item.trials = parcel.readInt()
                item.timeInMillis = parcel.readLong()
                return item
            }
            10 -> {
                // Reads 32 fields, mostly ints and strings, with packageInfo, country and
                // paymentMethods nested and supportedCountries as a typed list; the order must
                // match the writer exactly.
                val item = SIMPackage()
                item.id = parcel.readInt()
                item.packageId = parcel.readInt()
                item.name = parcel.readString()
                item.storePaymentId = parcel.readInt()
                item.type = parcel.readInt()
                // continentId is a nullable int sent as a presence byte and then the value: byte 0
                // gives null and no int is read, so the next read is countryId; a nonzero byte
                // such as 1 followed by 5 gives 5.
                item.continentId = if (parcel.readByte().toInt() == 0) null else parcel.readInt()
                item.countryId = parcel.readInt()
                item.quota = parcel.readString()
                item.unit = parcel.readString()
                item.days = parcel.readString()
                item.price = parcel.readString()
                item.originalPrice = parcel.readString()
                item.simId = parcel.readInt()
                item.esimId = parcel.readString()
                item.apn = parcel.readString()
                item.smDbAddress = parcel.readString()
                item.activationCode = parcel.readString()
                item.purchaseDate = parcel.readString()
                item.assignedDate = parcel.readString()
                item.status = parcel.readString()
                item.packageInfo = parcel.readParcelable(PackageInfo::class.java.classLoader)
                item.additionalInfo = parcel.readString()
                item.remainingSecondsToActivate = parcel.readInt()
                item.qrcodeImage = parcel.readString()
                item.regionImage = parcel.readString()
                item.supportedCountries = parcel.createTypedArrayList(SupportedCountryItem.CREATOR)
                // country is a nested LocalESimCountry, apart from the int countryId read earlier.
                item.country = parcel.readParcelable(LocalESimCountry::class.java.classLoader)
                item.fromBundle = parcel.readInt()
                item.topUpEnabled = parcel.readInt()
                item.supportedNetworks = parcel.readString()
                item.directEnabled = parcel.readInt()
                item.paymentMethods = parcel.readParcelable(PaymentMethods::class.java.classLoader)
                return item
            }
            11 -> {
                val item = SearchCountry()
                item.countryName = parcel.readString()
                item.code = parcel.readString()
                item.isoCode = parcel.readString()
                item.countryImage = parcel.readString()
                return item
            }
            12 -> {
                // Five strings: the two monthlySubscription fields, then the three
                // yearlySubscription fields.
                val item = SubscriptionPriceAnnually()
                item.monthlySubscriptionMonthlyPrice = parcel.readString()
                item.monthlySubscriptionYearlyPrice = parcel.readString()
                item.yearlySubscriptionMonthlyPrice = parcel.readString()
                item.yearlySubscriptionYearlyPrice = parcel.readString()
                item.yearlySubscriptionDiscount = parcel.readString()
                return item
            }
            13 -> {
                val item = SubscriptionPriceMonthly()
                item.monthlySubscriptionMonthlyOriginalPrice = parcel.readString()
                item.monthlySubscriptionDiscount = parcel.readString()
                item.monthlySubscriptionMonthlyDiscountPrice = parcel.readString()
                item.monthlySubscriptionYearlyPrice = parcel.readString()
                return item
            }
            14 -> {
                val item = SupportedDevicesItem()
                item.deviceName = parcel.readString()
                item.deviceModel = parcel.readString()
                item.deviceBrand = parcel.readString()
                item.deviceOs = parcel.readString()
                item.name = parcel.readString()
                item.image = parcel.readString()
                item.deviceType = parcel.readString()
                return item
            }
            15 -> {
                val item = Tariff()
                item.description = parcel.readString()
                item.localRate = parcel.readString()
                item.internationalRate = parcel.readString()
                item.countryCode = parcel.readString()
                return item
            }
            16 -> {
                val ticket = Ticket()
                ticket.trackId = parcel.readString()
                ticket.subject = parcel.readString()
                ticket.message = parcel.readString()
                // creationDate goes through Java serialization: a null written reads back as null,
                // and any serialized object that is not a Date makes the cast throw
                // ClassCastException.
                ticket.creationDate = parcel.readSerializable() as Date?
                ticket.unreadCount = parcel.readInt()
                return ticket
            }
            17 -> {
                val tollFreePrice = TollFreePrice()
                tollFreePrice.name = parcel.readString()
                tollFreePrice.price = parcel.readString()
                return tollFreePrice
            }
            18 -> {
                val uploadResponse = UploadResponse()
                uploadResponse.url = parcel.readString()
                uploadResponse.documentId = parcel.readString()
                return uploadResponse
            }
            19 -> {
                val guideItem = GuideItem()
                guideItem.titleRes = parcel.readInt()
                guideItem.msgRes = parcel.readInt()
                guideItem.imgRes = parcel.readInt()
                return guideItem
            }
            20 -> {
                // Type arguments are Any because the payload types are not known here; itemType is
                // a serializable SearchType that may be null, and payload and extraPayload are
                // nested parcelables found through SearchItem's class loader.
                val item = SearchItem<Any, Any>()
                item.title = parcel.readString()
                item.subtitle = parcel.readString()
                item.selectable = parcel.readBoolean()
                item.itemType = parcel.readSerializable() as SearchType?
                item.payload = parcel.readParcelable(SearchItem::class.java.classLoader)
                item.extraPayload = parcel.readParcelable(SearchItem::class.java.classLoader)
                return item
            }
            // Indices 21 to 28 use each SDK class's own creator, so their layout is set by that
            // class.
            21 -> { return AccessToken.CREATOR.createFromParcel(parcel) }
            22 -> { return AuthenticationToken.CREATOR.createFromParcel(parcel) }
            23 -> { return AuthenticationTokenClaims.CREATOR.createFromParcel(parcel) }
                            24 -> { return AuthenticationTokenHeader.CREATOR.createFromParcel(parcel) }
            // Three ints and four strings, in the order FacebookRequestError writes them.
            25 -> { return FacebookRequestError.CREATOR.createFromParcel(parcel) }
            26 -> { return GraphRequest.ParcelableResourceWithMimeType.CREATOR.createFromParcel(parcel) }
            27 -> { return Profile.CREATOR.createFromParcel(parcel) }
            // The branch below also takes 29 and any other value not listed above, negatives
            // included, so an unexpected index reads the parcel as a DeviceAuthMethodHandler
            // instead of failing.
            28 -> { return CustomTabLoginMethodHandler.CREATOR.createFromParcel(parcel) }
            else -> { return DeviceAuthMethodHandler.CREATOR.createFromParcel(parcel) }

        }
    }

    /**
     * Allocates an array whose element class is the one createAny returns for the same index; the
     * cast does not convert it, so storing any other class in it throws ArrayStoreException. For
     * example type 6 and size 3 give three null NumbersResponse slots.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (type) {
        0 -> arrayOfNulls<CountrisOffers>(size)
        1 -> arrayOfNulls<Country>(size)
        2 -> arrayOfNulls<DocsNote>(size)
        3 -> arrayOfNulls<DocsRule>(size)
        4 -> arrayOfNulls<TaldaVexData>(size)
        5 -> arrayOfNulls<numero.bean.Number>(size)
        6 -> arrayOfNulls<NumbersResponse>(size)
        7 -> arrayOfNulls<NumeroAds>(size)
        8 -> arrayOfNulls<RequiredDocs>(size)
        9 -> arrayOfNulls<ResendTrials>(size)
        10 -> arrayOfNulls<SIMPackage>(size)
        11 -> arrayOfNulls<SearchCountry>(size)
        12 -> arrayOfNulls<SubscriptionPriceAnnually>(size)
        13 -> arrayOfNulls<SubscriptionPriceMonthly>(size)
        14 -> arrayOfNulls<SupportedDevicesItem>(size)
        15 -> arrayOfNulls<Tariff>(size)
        16 -> arrayOfNulls<Ticket>(size)
        17 -> arrayOfNulls<TollFreePrice>(size)
        18 -> arrayOfNulls<UploadResponse>(size)
        19 -> arrayOfNulls<GuideItem>(size)
        // SearchItem and ParcelableResourceWithMimeType are generic, so their arrays use star
        // projections as the element type.
        20 -> arrayOfNulls<SearchItem<*, *>>(size)
        21 -> arrayOfNulls<AccessToken>(size)
        22 -> arrayOfNulls<AuthenticationToken>(size)
        23 -> arrayOfNulls<AuthenticationTokenClaims>(size)
        24 -> arrayOfNulls<AuthenticationTokenHeader>(size)
        25 -> arrayOfNulls<FacebookRequestError>(size)
        26 -> arrayOfNulls<GraphRequest.ParcelableResourceWithMimeType<*>>(size)
        27 -> arrayOfNulls<Profile>(size)
        28 -> arrayOfNulls<CustomTabLoginMethodHandler>(size)
        else -> arrayOfNulls<DeviceAuthMethodHandler>(size)
    } as Array<T?>

}
