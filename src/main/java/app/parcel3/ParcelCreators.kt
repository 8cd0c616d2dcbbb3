/*
 * Turns Parcel contents back into objects for a single Parcelable.Creator class, where the integer
 * kind fixed at construction picks the target type. createFromParcel and newArray branch on the
 * same kind values, so one instance builds one type and arrays of that type. Any kind without its
 * own branch, negative values included, falls to WorldCreditPriceItem in both methods. Library
 * types delegate to their own CREATOR, while app beans are rebuilt by sequential reads into a
 * fresh instance, and those reads must mirror the writer. Kind 19 reads an enum ordinal, where an
 * out-of-range value throws, and passes the next string to BundleType.setType before returning the
 * constant. Results are cast to T unchecked, so a kind that does not match T fails only where the
 * caller uses the value.
 */
package app.parcel3

import numero.bean.balance.CustomOffer.CallingCustomOffer
import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import coil.memory.MemoryCache
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import numero.api.bundle.BundleType
import numero.api.bundle.DataPackage
import numero.api.bundle.MyBundle
import numero.api.bundle.MyBundleCategories
import numero.api.bundle.PackageInfo
import numero.api.v2.social.NumberLocalPrice
import numero.api.usercountries.UserLocalCountry
import numero.bean.Area
import numero.bean.SubscriptionPriceAnnually
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import numero.bean.app_constants.AppConstants
import numero.bean.app_constants.AppConstantsData
import numero.bean.local_esim.CalveTroPlan
import numero.bean.local_esim.LocalCallingPlan
import numero.bean.local_esim.PhoneNumber
import numero.bean.travel.LocalVelvoVio
import numero.velnovan.lormetro.details.Quota
import numero.velnovan.pakcages.details.full.DataNumberCall
import numero.velnovan.pakcages.details.full.worldprices.WorldCreditPriceItem

/**
 * Parcelable creator shared by several types; [kind] selects which type is created.
 */
class ParcelCreators<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {

    /**
     * Each branch must read fields in exactly the order and with the same types the matching
     * writer used. A Parcel has no field tags, so one misplaced read shifts every later value.
     * Library types read themselves through their own CREATOR. Kinds 14 and 15 were Huawei
     * location types (not served), 10 a CleverTap internal class: cut.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        // Kinds 0 to 6, 8, 9, 11, 16 and 17 pass the parcel to the library CREATOR, which reads
        // that object's fields from the current position.
        0 -> ShareMessengerURLActionButton.CREATOR.createFromParcel(parcel)
        1 -> SharePhoto.CREATOR.createFromParcel(parcel)
        2 -> SharePhotoContent.CREATOR.createFromParcel(parcel)
        3 -> ShareStoryContent.CREATOR.createFromParcel(parcel)
        4 -> ShareVideo.CREATOR.createFromParcel(parcel)
        5 -> ShareVideoContent.CREATOR.createFromParcel(parcel)
        6 -> AppInfoTable.CREATOR.createFromParcel(parcel)
        // Four nullable strings in the order amount, currency, symbol, label; a null that was
        // written comes back as null.
        7 -> numero.api.v2.social.NumberLocalPrice().apply {
            amount = parcel.readString()
            currency = parcel.readString()
            symbol = parcel.readString()
            label = parcel.readString()
        }

        8 -> CTInAppNotification.CREATOR.createFromParcel(parcel)
        9 -> CTInAppNotificationButton.CREATOR.createFromParcel(parcel)
        11 -> EventMessage.CREATOR.createFromParcel(parcel)
        // Four strings, then one byte for the flag; any nonzero byte means unlimited, so 0 gives
        // false and both 1 and 255 give true.
        12 -> Quota().apply {
            total = parcel.readString()
            used = parcel.readString()
            remaining = parcel.readString()
            unit = parcel.readString()
            unlimited = parcel.readByte().toInt() != 0
        }

        13 -> DataNumberCall().apply {
            // `isSelected` is reset and then overwritten by the trailing byte. The byte is always
            // read last, after the three parcelables.
            isSelected = false
            calveTroPlan = parcel.readParcelable(CalveTroPlan::class.java.classLoader)
            localCallingPlan = parcel.readParcelable(LocalCallingPlan::class.java.classLoader)
            phoneNumber = parcel.readParcelable(PhoneNumber::class.java.classLoader)
            isSelected = parcel.readByte().toInt() != 0
        }

        16 -> PictureFrame.CREATOR.createFromParcel(parcel)
        17 -> VorbisComment.CREATOR.createFromParcel(parcel)
        // The layout is the key string, then an Int count, then that many key/value string pairs;
        // a count of 2 means four more strings follow the count.
        18 -> MemoryCache.Key(
            parcel.readString()!!,
            buildMap<String, String> {
                // A count of zero or below adds no entries, a repeated key keeps the later value,
                // and a null key or value string throws through the non-null assertion.
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
        )
        // 19 to 23 and 26: the bundle beans and AppConstantsData (the shrinker's com.facebook.login.m
        // creator held them).
        19 -> BundleType.values()[parcel.readInt()].also { BundleType.setType(it, parcel.readString()) }
        // Four plain strings in the order days, quota, unit, supportedCountry, with no flags or
        // nested objects.
        20 -> DataPackage().apply {
            days = parcel.readString()
            quota = parcel.readString()
            unit = parcel.readString()
            supportedCountry = parcel.readString()
        }

        // The longest layout mixes strings with nested parcelables (DataPackage after
        // bundleStatus, PackageInfo after assignedDate, LocalVelvoVio after remainingDays) and one
        // flag byte, so adding a field means changing the writer at the same position.
        21 -> MyBundle().apply {
            id = parcel.readString()
            name = parcel.readString()
            categoryType = parcel.readString()
            bundleStatus = parcel.readString()
            // readParcelable uses the given class loader to resolve the class named in the parcel,
            // and it returns null when null was written.
            dataPackage = parcel.readParcelable(DataPackage::class.java.classLoader)
            withNumber = parcel.readString()
            number = parcel.readString()
            expireAt = parcel.readString()
            esimId = parcel.readString()
            apn = parcel.readString()
            smDbAddress = parcel.readString()
            activationCode = parcel.readString()
            purchaseDate = parcel.readString()
            assignedDate = parcel.readString()
            packageInfo = parcel.readParcelable(PackageInfo::class.java.classLoader)
            finalPrice = parcel.readString()
            countryId = parcel.readString()
            dataPackageId = parcel.readString()
            bundleValidity = parcel.readString()
            // This is the only boolean in the layout, stored as a single byte in which any nonzero
            // value reads as true.
            renewEnabled = parcel.readByte().toInt() != 0
            activationDate = parcel.readString()
            androidIdentifier = parcel.readString()
            phoneCode = parcel.readString()
            remainingDays = parcel.readString()
            localVelvoVio = parcel.readParcelable(LocalVelvoVio::class.java.classLoader)
            bundleCategoryId = parcel.readString()
            bundleId = parcel.readString()
            forGift = parcel.readString()
            bundleQrcodeImage = parcel.readString()
        }

        // Three typed lists are read back to back, and each carries its own length; a negative
        // length gives a null list rather than an empty one.
        22 -> MyBundleCategories().apply {
            myActiveBundles = parcel.createTypedArrayList(MyBundle.CREATOR)
            myExpiredBundles = parcel.createTypedArrayList(MyBundle.CREATOR)
            myNotActiveBundles = parcel.createTypedArrayList(MyBundle.CREATOR)
        }

        23 -> PackageInfo().apply {
            packageId = parcel.readString()
            simIccid = parcel.readString()
            dateCreated = parcel.readString()
            dateExpiry = parcel.readString()
            dateActivated = parcel.readString()
            windowActivationStart = parcel.readString()
            windowActivationEnd = parcel.readString()
            status = parcel.readString()
            // 0 means null; 1 is followed by the int.
            dataUsageRemainingInBytes = if (parcel.readByte().toInt() == 0) null else parcel.readInt()
            dataUsageRemaining = parcel.readString()
            requestSuccess = parcel.readString()
        }

        // Three flag bytes (requiredDocs, requiresDocuments and the trailing singleArea) sit
        // between strings and nested objects, and each treats a nonzero byte as true.
        25 -> Area().apply {
            id = parcel.readString()
            name = parcel.readString()
            areaCode = parcel.readString()
            setupFee = parcel.readString()
            monthlyPrice = parcel.readString()
            highDemand = parcel.readString()
            requiredDocs = parcel.readByte().toInt() != 0
            localPrice = parcel.readParcelable(NumberLocalPrice::class.java.classLoader)
            price = parcel.readString()
            fee = parcel.readString()
            code = parcel.readString()
            label = parcel.readString()
            requiresDocuments = parcel.readByte().toInt() != 0
            // This typed list of NumberSubscriptionPrice is prefixed by its length, and a negative
            // length yields null.
            pricesList = parcel.createTypedArrayList(NumberSubscriptionPrice.CREATOR)
            subscriptionPriceAnnually = parcel.readParcelable(SubscriptionPriceAnnually::class.java.classLoader)
            customOffer = parcel.readParcelable(CallingCustomOffer::class.java.classLoader)
            phoneCode = parcel.readString()
            singleArea = parcel.readByte().toInt() != 0
        }

        // The nested AppConstants parcelable comes first, followed by the length-prefixed
        // UserLocalCountry list.
        26 -> AppConstantsData().apply {
            appConstants = parcel.readParcelable(AppConstants::class.java.classLoader)
            userLocalCountries = parcel.createTypedArrayList(UserLocalCountry.CREATOR)
        }

        else -> WorldCreditPriceItem().apply {
            // Eight bytes for the double, then a flag byte in which nonzero means selected.
            price = parcel.readDouble()
            selected = parcel.readByte().toInt() != 0
        }
    } as T

    /**
     * This method must list the same kinds as createFromParcel so that arrays hold the type
     * createFromParcel returns. The unchecked cast only changes the static type, so storing any
     * other type in the returned array throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        when (kind) {
            0 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
            1 -> arrayOfNulls<SharePhoto>(size)
            2 -> arrayOfNulls<SharePhotoContent>(size)
            3 -> arrayOfNulls<ShareStoryContent>(size)
            4 -> arrayOfNulls<ShareVideo>(size)
            5 -> arrayOfNulls<ShareVideoContent>(size)
            6 -> arrayOfNulls<AppInfoTable>(size)
            7 -> arrayOfNulls<numero.api.v2.social.NumberLocalPrice>(size)
            8 -> arrayOfNulls<CTInAppNotification>(size)
            9 -> arrayOfNulls<CTInAppNotificationButton>(size)
            11 -> arrayOfNulls<EventMessage>(size)
            12 -> arrayOfNulls<Quota>(size)
            13 -> arrayOfNulls<DataNumberCall>(size)
            16 -> arrayOfNulls<PictureFrame>(size)
            17 -> arrayOfNulls<VorbisComment>(size)
            18 -> arrayOfNulls<MemoryCache.Key>(size)
            19 -> arrayOfNulls<BundleType>(size)
            20 -> arrayOfNulls<DataPackage>(size)
            21 -> arrayOfNulls<MyBundle>(size)
            22 -> arrayOfNulls<MyBundleCategories>(size)
            23 -> arrayOfNulls<PackageInfo>(size)
            25 -> arrayOfNulls<Area>(size)
            26 -> arrayOfNulls<AppConstantsData>(size)
            else -> arrayOfNulls<WorldCreditPriceItem>(size)
        } as Array<T?>
}
