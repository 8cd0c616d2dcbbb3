/*
 * Rebuilds app beans, AndroidX activity-result objects and ExoPlayer metadata frames from a
 * Parcel, one type per creator instance, chosen by the integer _token given at construction.
 * createFromParcel switches on _token. It either reads the fields by hand in a fixed order, or it
 * hands the parcel to the type's own CREATOR or Parcel constructor. newArray switches on the same
 * token to allocate an array of the matching element type. Tokens 0 through 28 each select one
 * type, and any other value, negative included, falls through to TextInformationFrame. The result
 * is cast to T without a check, so each instance's T must be the type its token selects.
 */
package app.parcel4

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import com.google.android.exoplayer2.metadata.icy.IcyHeaders
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.metadata.id3.BinaryFrame
import com.google.android.exoplayer2.metadata.id3.ChapterFrame
import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame
import com.google.android.exoplayer2.metadata.id3.CommentFrame
import com.google.android.exoplayer2.metadata.id3.GeobFrame
import com.google.android.exoplayer2.metadata.id3.InternalFrame
import com.google.android.exoplayer2.metadata.id3.MlltFrame
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import numero.api.ding.PurchaseDingServiceResponse
import numero.api.v2.social.NumberLocalPrice
import numero.bean.coins.FirstTimeGift
import numero.bean.coins.OfferCoins
import numero.bean.coins.WCMatch
import numero.bean.data_packages.BuyDataResponse
import numero.bean.data_packages.DataPackageCountryItem
import numero.bean.data_packages.CalveTroItem
import numero.bean.data_packages.LandingDataItem
import numero.bean.data_packages.LandingEsimItem
import numero.bean.data_packages.PackageInfo
import numero.bean.data_packages.SupportedCountryItem
import numero.popups.NoteMessageDialog.DialogBuilder
import numero.velnovan.numbers.details.prices.LocalPlanMinutes
import numero.velnovan.numbers.details.prices.DalreMexForNumber
import numero.velnovan.numbers.details.prices.NumberSubscriptionPrice
import numero.velnovan.numbers.details.prices.Price
import numero.velnovan.recharge.plans.PlanSku

/** Boiler plate for Parcelable.Creator */
class ParcelCreator<T>(val _token: Int) : Parcelable.Creator<T> {
  /**
   * Reads are sequential, so the order of calls in each branch must follow exactly the order in
   * which the type's fields were written. Moving, adding or dropping one read shifts every later
   * field and misreads the rest of the parcel. Nullable values below are encoded in three ways:
   * readString's own null, a presence byte before a number, or an int flag before an Intent.
   */
  override fun createFromParcel(parcel: Parcel): T {
    // The when yields Any, and the cast to T is unchecked under erasure, so a T that does not
    // match _token fails only where the caller uses the result.
    @Suppress("UNCHECKED_CAST")
    val result = when(_token) {
                 0 -> {
                   // Each hand-read branch creates an empty object and then fills its properties
                   // one read at a time.
                   val obj = FirstTimeGift()
                   obj.amount = parcel.readString()
                   // Tri-state byte: 0 gives null, 1 gives true, and any other value, say 2, gives
                   // false.
                   obj.taken = parcel.readByte().let { if (it.toInt() == 0) null else it.toInt() == 1 }
                   obj
                 }
                 1 -> {
                   val obj = OfferCoins()
                   // id is the only Int in this branch; the other nine fields are strings read in
                   // sequence.
                   obj.id = parcel.readInt()
                   obj.endAt = parcel.readString()
                   obj.startAt = parcel.readString()
                   obj.title = parcel.readString()
                   obj.description = parcel.readString()
                   obj.condition = parcel.readString()
                   obj.image = parcel.readString()
                   obj.collectedCoins = parcel.readString()
                   obj.totalCoins = parcel.readString()
                   obj.btnText = parcel.readString()
                   obj
                 }
                 2 -> {
                   val obj = WCMatch()
                   obj.matchId = parcel.readString()
                   obj.teamA = parcel.readString()
                   obj.teamB = parcel.readString()
                   // Any nonzero byte counts as true and 0 as false, so finished is never null.
                   obj.finished = parcel.readByte() != 0.toByte()
                   obj.scoreA = parcel.readInt()
                   obj.scoreB = parcel.readInt()
                   obj.stage = parcel.readString()
                   obj.venue = parcel.readString()
                   obj.kickoff = parcel.readString()
                   obj.winner = parcel.readString()
                   obj
                 }
                 // Tokens 3 and 4 delegate to the ICY classes' CREATORs, which read their own
                 // layout.
                 3 -> IcyHeaders.CREATOR.createFromParcel(parcel)
                 4 -> IcyInfo.CREATOR.createFromParcel(parcel)
                 5 -> {
                   val resultCode = parcel.readInt()
                   // An int flag, not a byte, guards the Intent. A flag of 0 means there is no
                   // Intent and nothing more is read; any other value means an Intent follows and
                   // Intent.CREATOR consumes it. Example: [5][0] gives ActivityResult(5, null).
                   val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                   ActivityResult(resultCode, intent)
                 }
                 // IntentSenderRequest's own creator reads its IntentSender, fill-in Intent and flags.
                 6 -> IntentSenderRequest.CREATOR.createFromParcel(parcel)
                 7 -> {
                   val obj = PurchaseDingServiceResponse()
                   obj.oldClientCoins = parcel.readString()
                   // Nullable Int encoding: a presence byte, then the Int only when the byte is
                   // nonzero. Bytes [1][42] give productCoins = 42; [0] gives null, and the next
                   // read starts at receiveValue.
                   obj.productCoins = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj.receiveValue = parcel.readString()
                   obj.transferType = parcel.readString()
                   obj.clientReceive = parcel.readString()
                   obj.descriptions = parcel.readString()
                   // Same presence-byte scheme as productCoins, applied to transferId and then to
                   // newCoins.
                   obj.transferId = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj.newCoins = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj
                 }
                 8 -> {
                   // Two strings in a row; either may be null.
                   val obj = BuyDataResponse()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj
                 }
                 9 -> {
                   val obj = DataPackageCountryItem()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj.value3 = parcel.readString()
                   obj.value4 = parcel.readString()
                   obj.value5 = parcel.readString()
                   // Reads a length-prefixed list and builds each element with
                   // SupportedCountryItem.CREATOR. A negative length yields null rather than an
                   // empty list.
                   obj.value6 = parcel.createTypedArrayList(SupportedCountryItem.CREATOR)
                   obj.value7 = parcel.readString()
                   obj
                 }
                 // CalveTroItem reads its own fields through its Parcel constructor, so its layout
                 // is defined there, not here.
                 10 -> CalveTroItem(parcel)
                 11 -> {
                   val obj = LandingDataItem()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj.value3 = parcel.readString()
                   obj.value4 = parcel.readString()
                   obj.value5 = parcel.readString()
                   obj
                 }
                 12 -> {
                   val obj = LandingEsimItem()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj.value3 = parcel.readString()
                   obj.value4 = parcel.readString()
                   obj.value5 = parcel.readString()
                   obj.value6 = parcel.readString()
                   obj.value7 = parcel.readString()
                   obj.value8 = parcel.readString()
                   obj.value9 = parcel.readString()
                   obj.value10 = parcel.readString()
                   obj
                 }
                 13 -> {
                   val obj = PackageInfo()
                   obj.packageId = parcel.readString()
                   obj.simIccid = parcel.readString()
                   obj.dateCreated = parcel.readString()
                   obj.dateExpiry = parcel.readString()
                   obj.dateActivated = parcel.readString()
                   obj.windowActivationStart = parcel.readString()
                   obj.windowActivationEnd = parcel.readString()
                   obj.status = parcel.readString()
                   obj.dataUsageRemainingInBytes = parcel.readString()
                   obj.dataUsageRemaining = parcel.readString()
                   obj.dataUsageGB = parcel.readString()
                   // isUnlimited comes in as a full Int, not a byte flag, after eleven strings.
                   obj.isUnlimited = parcel.readInt()
                   obj
                 }
                 14 -> SupportedCountryItem(parcel)
                 // The dialog builder's layout is owned by DialogBuilder.CREATOR.
                 15 -> DialogBuilder.CREATOR.createFromParcel(parcel)
                 16 -> {
                   val obj = LocalPlanMinutes()
                   obj.mobile = parcel.readString()
                   obj.landline = parcel.readString()
                   obj
                 }
                 17 -> {
                   val obj = DalreMexForNumber()
                   obj.id = parcel.readString()
                   obj.countryId = parcel.readString()
                   obj.localCurrency = parcel.readString()
                   // Each readParcelable reads a class name and then the object, loading the class
                   // through the given type's class loader; a null written there comes back as
                   // null. The four parcelables and the selected byte must stay in this exact
                   // interleaving.
                   obj.minutes = parcel.readParcelable<LocalPlanMinutes>(LocalPlanMinutes::class.java.classLoader)
                   obj.price = parcel.readParcelable<Price>(Price::class.java.classLoader)
                   obj.planSku = parcel.readParcelable<PlanSku>(PlanSku::class.java.classLoader)
                   obj.selected = parcel.readByte() != 0.toByte()
                   obj.numberLocalPrice = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   // discountRates is read with the NumberLocalPrice type too, straight after
                   // numberLocalPrice.
                   obj.discountRates = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   obj
                 }
                 18 -> {
                   val obj = NumberSubscriptionPrice(0)
                   obj.type = 1
                   // Three flag bytes follow in the order isSelected, isDisabled, enabled; each is
                   // true for any nonzero byte.
                   obj.isSelected = parcel.readByte() != 0.toByte()
                   obj.isDisabled = parcel.readByte() != 0.toByte()
                   obj.enabled = parcel.readByte() != 0.toByte()
                   // type ends up holding this int, whatever was set before.
                   obj.type = parcel.readInt()
                   obj.originalPrice = parcel.readString()
                   obj.discount = parcel.readString()
                   obj.discountPrice = parcel.readString()
                   obj.yearlyOriginalPrice = parcel.readString()
                   obj.yearlyDiscountPrice = parcel.readString()
                   obj.productId = parcel.readString()
                   // Two nested parcelables close the record, and each comes back null if null was
                   // written.
                   obj.numberLocalPrice = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   obj.dalreMexForNumber = parcel.readParcelable<DalreMexForNumber>(DalreMexForNumber::class.java.classLoader)
                   obj
                 }
                 19 -> {
                   val obj = Price()
                   // Each Double has a presence byte first. For example, bytes [0][1][2.5] give
                   // monthlyPrice = null and quarterlyPrice = 2.5.
                   val hasMonthly = parcel.readByte()
                   obj.monthlyPrice = if ( hasMonthly.toInt() == 0) null else parcel.readDouble()
                   val hasQuarterly = parcel.readByte()
                   obj.quarterlyPrice = if ( hasQuarterly.toInt() == 0) null else parcel.readDouble()
                   val hasBiannual  = parcel.readByte()
                   obj.biannualPrice = if (hasBiannual.toInt() == 0) null else parcel.readDouble()
                   val hasAnnually = parcel.readByte()
                   obj.annuallyPrice = if ( hasAnnually.toInt() == 0) null else parcel.readDouble()
                   obj
                 }
                 // Tokens 20 to 28 hand the whole parcel to each ID3 frame's own CREATOR, which
                 // owns that frame's layout.
                 20 -> ApicFrame.CREATOR.createFromParcel(parcel)
                 21 -> BinaryFrame.CREATOR.createFromParcel(parcel)
                 22 -> ChapterFrame.CREATOR.createFromParcel(parcel)
                 23 -> ChapterTocFrame.CREATOR.createFromParcel(parcel)
                 24 -> CommentFrame.CREATOR.createFromParcel(parcel)
                 25 -> GeobFrame.CREATOR.createFromParcel(parcel)
                 26 -> InternalFrame.CREATOR.createFromParcel(parcel)
                 27 -> MlltFrame.CREATOR.createFromParcel(parcel)
                 28 -> PrivFrame.CREATOR.createFromParcel(parcel)
                 else -> {
                   // This is the default branch for every token not matched above. The frame id
                   // must be present, because a null string makes !! throw NullPointerException,
                   // as does a null string array; the description may be null.
                   val id =  parcel.readString()!!
                   val description = parcel.readString()
                   val values = parcel.createStringArray()!!
                   // asList wraps the array as a fixed-size List backed by it.
                   val valueList = values.asList()
                   TextInformationFrame(id, description, valueList)
                 }
                 } as T
    return result
  }
  /**
   * Allocates an all-null array whose element type is the one createFromParcel builds for the same
   * token, so arrays made for a type hold the right runtime class. A negative size throws
   * NegativeArraySizeException.
   */
  override fun newArray(size: Int): Array<T?> {
    @Suppress("UNCHECKED_CAST")
    val result = when(_token) {
                 0 -> arrayOfNulls<FirstTimeGift>(size)
                 1 -> arrayOfNulls<OfferCoins>(size)
                 2 -> arrayOfNulls<WCMatch>(size)
                 3 -> arrayOfNulls<IcyHeaders>(size)
                 4 -> arrayOfNulls<IcyInfo>(size)
                 5 -> arrayOfNulls<ActivityResult>(size)
                 6 -> arrayOfNulls<IntentSenderRequest>(size)
                 7 -> arrayOfNulls<PurchaseDingServiceResponse>(size)
                 8 -> arrayOfNulls<BuyDataResponse>(size)
                 9 -> arrayOfNulls<DataPackageCountryItem>(size)
                 10 -> arrayOfNulls<CalveTroItem>(size)
                 11 -> arrayOfNulls<LandingDataItem>(size)
                 12 -> arrayOfNulls<LandingEsimItem>(size)
                 13 -> arrayOfNulls<PackageInfo>(size)
                 14 -> arrayOfNulls<SupportedCountryItem>(size)
                 15 -> arrayOfNulls<DialogBuilder>(size)
                 16 -> arrayOfNulls<LocalPlanMinutes>(size)
                 17 -> arrayOfNulls<DalreMexForNumber>(size)
                 18 -> arrayOfNulls<NumberSubscriptionPrice>(size)
                 19 -> arrayOfNulls<Price>(size)
                 20 -> arrayOfNulls<ApicFrame>(size)
                 21 -> arrayOfNulls<BinaryFrame>(size)
                 22 -> arrayOfNulls<ChapterFrame>(size)
                 23 -> arrayOfNulls<ChapterTocFrame>(size)
                 24 -> arrayOfNulls<CommentFrame>(size)
                 25 -> arrayOfNulls<GeobFrame>(size)
                 26 -> arrayOfNulls<InternalFrame>(size)
                 27 -> arrayOfNulls<MlltFrame>(size)
                 28 -> arrayOfNulls<PrivFrame>(size)
                 else -> arrayOfNulls<TextInformationFrame>(size)
  } as Array<T?>
  return result
}
}
