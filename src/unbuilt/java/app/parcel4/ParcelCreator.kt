/*
 * Turns a Parcel back into one of a set of app beans, AndroidX activity-result types and ExoPlayer
 * metadata frames, with the type fixed per creator instance by _token. createFromParcel either
 * fills a fresh object field by field in a set order or passes the parcel to the type's own Parcel
 * constructor. newArray allocates a typed, all-null array for the same token. Tokens 0 to 28 each
 * select one type, and any other int reaches the TextInformationFrame branch. Both results are
 * cast to T without a check, so the token and T must name the same type.
 */
package app.parcel4

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.collect.ArrayTemplate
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
   * Values are consumed front to back, so every branch's reads must occur in the order the fields
   * were written. A read that is added, dropped or swapped moves all later fields out of line.
   */
  override fun createFromParcel(parcel: Parcel): T {
    // The cast is unchecked because of erasure, so a T that differs from the token's type is not
    // caught here.
    @Suppress("UNCHECKED_CAST")
    val result = when(_token) {
                 0 -> {
                   val obj = FirstTimeGift()
                   // Each hand-read branch starts from an empty object and assigns its properties
                   // one read at a time.
                   obj.value1 = parcel.readString()
                   // Byte 0 gives null, 1 gives true, and any other byte, such as 5, gives false.
                   obj.value2 = parcel.readByte().let { if (it.toInt() == 0) null else it.toInt() == 1 }
                   obj
                 }
                 1 -> {
                   val obj = OfferCoins()
                   // An Int first, then nine strings.
                   obj.value1 = parcel.readInt()
                   obj.value2 = parcel.readString()
                   // The third value read is stored in value4 and the fourth in value3, so the
                   // property order here is not the read order.
                   obj.value4 = parcel.readString()
                   obj.value3 = parcel.readString()
                   obj.value5 = parcel.readString()
                   obj.value6 = parcel.readString()
                   obj.value7 = parcel.readString()
                   obj.value8 = parcel.readString()
                   obj.value9 = parcel.readString()
                   obj.value10 = parcel.readString()
                   obj
                 }
                 2 -> {
                   val obj = WCMatch()
                   obj.matchId = parcel.readString()
                   obj.teamA = parcel.readString()
                   obj.teamB = parcel.readString()
                   // finished is true for any nonzero byte and false for 0, never null.
                   obj.finished = parcel.readByte() != 0.toByte()
                   obj.scoreA = parcel.readInt()
                   obj.scoreB = parcel.readInt()
                   obj.stage = parcel.readString()
                   obj.venue = parcel.readString()
                   obj.kickoff = parcel.readString()
                   obj.winner = parcel.readString()
                   obj
                 }
                 // Tokens 3 and 4 rely on the ICY classes' own Parcel constructors for their
                 // layout.
                 3 -> IcyHeaders(parcel)
                 4 -> IcyInfo(parcel)
                 5 -> {
                   val resultCode = parcel.readInt()
                   // An int flag guards the Intent. A flag of 0 means none, and nothing more is
                   // consumed; a nonzero flag means Intent.CREATOR reads one. Example:
                   // [0][1][intent] gives ActivityResult(0, intent).
                   val intent = if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                   ActivityResult(resultCode, intent)
                 }
                 // Kotlin evaluates arguments left to right, so the reads happen in the order
                 // IntentSender, fill-in Intent, flags mask, flags values. A null IntentSender
                 // makes !! throw.
                 6 -> IntentSenderRequest(parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!, parcel.readParcelable<Intent>(Intent::class.java.classLoader), parcel.readInt(), parcel.readInt())
                 7 -> {
                   val obj = PurchaseDingServiceResponse()
                   obj.oldClientCoins = parcel.readString()
                   // Nullable Int: a presence byte, then the Int only if the byte is nonzero.
                   // Bytes [0] give null and consume one byte; [1][250] give 250.
                   obj.productCoins = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj.receiveValue = parcel.readString()
                   obj.transferType = parcel.readString()
                   obj.clientReceive = parcel.readString()
                   obj.descriptions = parcel.readString()
                   // transferId and newCoins repeat the presence-byte scheme.
                   obj.transferId = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj.newCoins = parcel.readByte().let { if (it.toInt() == 0) null else parcel.readInt() }
                   obj
                 }
                 8 -> {
                   val obj = BuyDataResponse()
                   obj.value1 = parcel.readString()
                   // Two strings; each may be null.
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
                   // A length-prefixed list built with SupportedCountryItem.CREATOR; a negative
                   // length gives null, not an empty list.
                   obj.value6 = parcel.createTypedArrayList(SupportedCountryItem.CREATOR)
                   obj.value7 = parcel.readString()
                   obj
                 }
                 // CalveTroItem and, at token 14, SupportedCountryItem read themselves through
                 // their Parcel constructors.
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
                   // Eleven strings in order, each read with readString and so nullable.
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
                   obj.value11 = parcel.readString()
                   // The twelfth value is an Int, not a string.
                   obj.value12 = parcel.readInt()
                   obj
                 }
                 14 -> SupportedCountryItem(parcel)
                 15 -> {
                   // DialogBuilder is filled here by hand, with strings and Ints alternating as
                   // string, string, Int, string, Int.
                   val obj = DialogBuilder()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj.value3 = parcel.readInt()
                   obj.value4 = parcel.readString()
                   obj.value5 = parcel.readInt()
                   obj
                 }
                 16 -> {
                   val obj = LocalPlanMinutes()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj
                 }
                 17 -> {
                   val obj = DalreMexForNumber()
                   obj.value1 = parcel.readString()
                   obj.value2 = parcel.readString()
                   obj.value3 = parcel.readString()
                   // readParcelable reads the class name and then the object, resolving the class
                   // with the given type's loader; a null written there gives null. The byte for
                   // value7 sits between the parcelables and must keep its place.
                   obj.value4 = parcel.readParcelable<LocalPlanMinutes>(LocalPlanMinutes::class.java.classLoader)
                   obj.value5 = parcel.readParcelable<Price>(Price::class.java.classLoader)
                   obj.value6 = parcel.readParcelable<PlanSku>(PlanSku::class.java.classLoader)
                   obj.value7 = parcel.readByte() != 0.toByte()
                   obj.value8 = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   obj.value9 = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   obj
                 }
                 18 -> {
                   // value3 is set to 1 and then replaced by the Int read below, so it always ends
                   // with the parcel's value.
                   val obj = NumberSubscriptionPrice(0)
                   obj.value3 = 1
                   // Two flag bytes, each true when nonzero.
                   obj.value1 = parcel.readByte() != 0.toByte()
                   obj.value2 = parcel.readByte() != 0.toByte()
                   obj.value3 = parcel.readInt()
                   obj.value4 = parcel.readString()
                   obj.value5 = parcel.readString()
                   obj.value6 = parcel.readString()
                   obj.value7 = parcel.readString()
                   obj.value8 = parcel.readString()
                   obj.value9 = parcel.readString()
                   // Two nested parcelables end the record; either may be null.
                   obj.value10 = parcel.readParcelable<NumberLocalPrice>(NumberLocalPrice::class.java.classLoader)
                   obj.value11 = parcel.readParcelable<DalreMexForNumber>(DalreMexForNumber::class.java.classLoader)
                   obj
                 }
                 19 -> {
                   val obj = Price()
                   // Each Double has a presence byte. Bytes [1][9.99][0][0][1][99.0] give value01
                   // = 9.99, value02 and value03 null, and value04 = 99.0.
                   val d0 = parcel.readByte()
                   obj.value01 = if ( d0.toInt() == 0) null else parcel.readDouble()
                   val d1 = parcel.readByte()
                   obj.value02 = if ( d1.toInt() == 0) null else parcel.readDouble()
                   val d2  = parcel.readByte()
                   obj.value03 = if (d2.toInt() == 0) null else parcel.readDouble()
                   val d3 = parcel.readByte()
                   obj.value04 = if ( d3.toInt() == 0) null else parcel.readDouble()
                   obj
                 }
                 // Tokens 20 to 28 pass the parcel to each ID3 frame's Parcel constructor, which
                 // defines that frame's layout.
                 20 -> ApicFrame(parcel)
                 21 -> BinaryFrame(parcel)
                 22 -> ChapterFrame(parcel)
                 23 -> ChapterTocFrame(parcel)
                 24 -> CommentFrame(parcel)
                 25 -> GeobFrame(parcel)
                 26 -> InternalFrame(parcel)
                 27 -> MlltFrame(parcel)
                 28 -> PrivFrame(parcel)
                 else -> {
                   // Reached by every unmatched token. A null id string or a null string array
                   // makes !! throw NullPointerException; the description may be null.
                   val rs1 =  parcel.readString()!!
                   val rs2 = parcel.readString()
                   val rs3 = parcel.createStringArray()!!
                   // The string array is turned into the List that TextInformationFrame takes as
                   // its values.
                   val rs3value = ArrayTemplate.asList(rs3)
                   TextInformationFrame(rs1, rs2, rs3value)
                 }
                 } as T
    return result
  }
  /**
   * Allocates an all-null array typed to the class that createFromParcel builds for the same
   * token, so the element type matches at runtime. A negative size throws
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
