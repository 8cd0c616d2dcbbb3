package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import numero.api.v2.social.NumberLocalPrice
import numero.bean.local_esim.CalveTroPlan
import numero.bean.local_esim.LocalCallingPlan
import numero.bean.local_esim.PhoneNumber
import numero.velnovan.pakcages.details.full.DataNumberCall

/**
 * Parcelable creator shared by several types; [kind] selects which type is created.
 */
class ParcelCreators<T>(@JvmField val kind: Int) : Parcelable.Creator<T> {

    /**
     * Each branch must read fields in exactly the order and with the same types the matching
     * writer used. A Parcel has no field tags, so one misplaced read shifts every later value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (kind) {
        7 -> numero.api.v2.social.NumberLocalPrice().apply {
            amount = parcel.readString()
            currency = parcel.readString()
            symbol = parcel.readString()
            label = parcel.readString()
        }

        else -> DataNumberCall().apply {
            // `isSelected` is reset and then overwritten by the trailing byte. The byte is always
            // read last, after the three parcelables.
            isSelected = false
            calveTroPlan = parcel.readParcelable(CalveTroPlan::class.java.classLoader)
            localCallingPlan = parcel.readParcelable(LocalCallingPlan::class.java.classLoader)
            phoneNumber = parcel.readParcelable(PhoneNumber::class.java.classLoader)
            isSelected = parcel.readByte().toInt() != 0
        }
    } as T

    /**
     * Arrays are typed by the same kind mapping as `createFromParcel`, so both branches must stay
     * in step. A typed array is returned through an `Array<Any?>` view, so storing an element of
     * another type fails at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> =
        when (kind) {
            7 -> arrayOfNulls<numero.api.v2.social.NumberLocalPrice>(size)
            else -> arrayOfNulls<DataNumberCall>(size)
        } as Array<T?>
}
