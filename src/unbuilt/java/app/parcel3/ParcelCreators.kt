/*
 * Rebuilds objects from a Parcel for a creator typed to Any, where the integer kind chosen at
 * construction decides which type each call produces. createFromParcel and newArray branch on the
 * same kinds, and any kind without a branch reads a WorldCreditPriceItem. Most library types are
 * built by handing the parcel to their Parcel constructor. Kinds 6, 8 and 15 and the app beans
 * instead read fields one at a time, so each read sequence must mirror the writer's order and
 * types.
 */
package app.parcel3

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.dvbsi.AppInfoTable
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.flac.PictureFrame
import androidx.media3.extractor.metadata.flac.VorbisComment
import coil.memory.MemoryCache
import com.clevertap.android.sdk.inapp.CTInAppNotification
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton
import com.clevertap.android.sdk.inapp.CTInAppNotificationMedia
import com.clevertap.android.sdk.inapp.customtemplates.CustomTemplateInAppData
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.huawei.location.base.activity.entity.ClientInfo
import com.huawei.location.base.activity.entity.MovementEvent
import inapp.ParcelableData
import numero.api.v2.social.NumberLocalPrice
import numero.bean.local_esim.CalveTroPlan
import numero.bean.local_esim.LocalCallingPlan
import numero.bean.local_esim.PhoneNumber
import numero.virtualsim.lormetro.details.Quota
import numero.virtualsim.pakcages.details.full.DataNumberCall
import numero.virtualsim.pakcages.details.full.worldprices.WorldCreditPriceItem
import org.json.JSONObject
import app.ui.parser.ColorUtils

/**
 * Parcelable creator shared by several types; [kind] selects which type is created.
 */
class ParcelCreators(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        0 -> ShareMessengerURLActionButton(parcel)
        1 -> SharePhoto(parcel)
        2 -> SharePhotoContent(parcel)
        3 -> ShareStoryContent(parcel)
        4 -> ShareVideo(parcel)
        5 -> ShareVideoContent(parcel)
        // The url string comes first in the parcel but the constructor takes the Int first, so the
        // string goes into a local before the Int is read, which keeps the parcel order.
        6 -> {
            val url = parcel.readString()!!
            AppInfoTable(parcel.readInt(), url)
        }
        7 -> numero.api.v2.social.NumberLocalPrice().apply {
            amount = parcel.readString()
            currency = parcel.readString()
            symbol = parcel.readString()
            label = parcel.readString()
        }

        // Values are assigned before any read: k and L start as empty lists, and P, y and M hold
        // the literals that later serve as fallbacks when their strings are null.
        8 -> CTInAppNotification().apply {
            k = ArrayList()
            y = "#FFFFFF"
            G = -1.0
            L = ArrayList()
            M = "#000000"
            P = "#000000"

            b = parcel.readString()
            c = parcel.readString()
            // readValue reads a type-tagged value; a null or anything other than ParcelableData
            // leaves d null.
            d = parcel.readValue(ParcelableData::class.java.classLoader) as? ParcelableData
            I = parcel.readString()
            f = parcel.readByte().toInt() != 0
            O = parcel.readByte().toInt() != 0
            C = parcel.readByte().toInt() != 0
            j = parcel.readInt()
            r = parcel.readInt()
            q = parcel.readInt()
            // The Int becomes a Char by its code, so 65 gives 'A'.
            N = parcel.readInt().toChar()
            E = parcel.readInt()
            F = parcel.readInt()
            R = parcel.readInt()
            S = parcel.readInt()
            // A null string becomes an empty JSON object, while a string that is not valid JSON
            // makes the constructor throw JSONException.
            h = JSONObject(parcel.readString() ?: "{}")
            D = parcel.readString()
            // A flag byte comes first. When it is 0, no string follows and the field stays null;
            // when it is nonzero, the string is read and parsed as for h.
            A = if (parcel.readByte().toInt() != 0) {
                JSONObject(parcel.readString() ?: "{}")
            } else null

            g = if (parcel.readByte().toInt() != 0) {
                JSONObject(parcel.readString() ?: "{}")
            } else null
            x = parcel.readString()
            n_3 = parcel.readString()

            // The string read, or the value set above when that string is null, is passed on
            // together with the same literal as the second argument.
            P = ColorUtils.colorOrDefault(parcel.readString() ?: P, "#000000")
            y = ColorUtils.colorOrDefault(parcel.readString() ?: y, "#FFFFFF")

            o = parcel.readString()

            M = ColorUtils.colorOrDefault(parcel.readString() ?: M, "#000000")

            // If reading a list throws, the exception is caught and the field keeps the empty list
            // assigned at the top.
            runCatching {
                this.k = parcel.createTypedArrayList(CTInAppNotificationButton.CREATOR) ?: ArrayList()
            }

            runCatching {
                this.L = parcel.createTypedArrayList(CTInAppNotificationMedia.CREATOR) ?: ArrayList()
            }
            H = parcel.readByte().toInt() != 0
            z = parcel.readInt()
            J = parcel.readByte().toInt() != 0
            B = parcel.readString()
            K = parcel.readByte().toInt() != 0
            m = parcel.readByte().toInt() != 0
            l = parcel.readByte().toInt() != 0
            s = parcel.readByte().toInt() != 0
            t = parcel.readByte().toInt() != 0
            i = parcel.readString()
            p = parcel.readLong()
            v = parcel.readParcelable(CustomTemplateInAppData::class.java.classLoader)
            G = parcel.readDouble()
            u = parcel.readByte().toInt() != 0
            // This value comes from the parsed h object, not from the parcel; optJSONObject gives
            // null when the "pip" key is absent or is not an object.
            w = h.optJSONObject("pip")
        }

        9 -> CTInAppNotificationButton(parcel)
        10 -> CTInAppNotificationMedia(parcel)
        11 -> EventMessage(parcel)
        12 -> Quota().apply {
            total = parcel.readString()
            used = parcel.readString()
            remaining = parcel.readString()
            unit = parcel.readString()
            unlimited = parcel.readByte().toInt() != 0
        }

        // selected is first set to false and then overwritten by the byte read after the three
        // nested parcelables.
        13 -> DataNumberCall().apply {
            selected = false
            calveTroPlan = parcel.readParcelable(CalveTroPlan::class.java.classLoader)
            localCallingPlan = parcel.readParcelable(LocalCallingPlan::class.java.classLoader)
            phoneNumber = parcel.readParcelable(PhoneNumber::class.java.classLoader)
            selected = parcel.readByte().toInt() != 0
        }

        14 -> ClientInfo(parcel)
        // Kotlin evaluates arguments left to right, so the string is read before the Int.
        15 -> MovementEvent(parcel.readString(), parcel.readInt())
        16 -> PictureFrame(parcel)
        17 -> VorbisComment(parcel)
        18 -> MemoryCache.Key(
            parcel.readString()!!,
            buildMap<String, String> {
                // This count sets how many key/value string pairs follow. Zero or a negative count
                // adds nothing, a repeated key keeps the last value, and a null string throws.
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
        )

        else -> WorldCreditPriceItem().apply {
            // This is the branch for every unlisted kind: a double, then a flag byte in which
            // nonzero means selected.
            price = parcel.readDouble()
            selected = parcel.readByte().toInt() != 0
        }
    }

    /**
     * The kind-to-type table must match createFromParcel. The cast to Array<Any?> keeps the
     * runtime element type, so storing another type in the array throws ArrayStoreException.
     */
    override fun newArray(size: Int): Array<Any?> =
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
            10 -> arrayOfNulls<CTInAppNotificationMedia>(size)
            11 -> arrayOfNulls<EventMessage>(size)
            12 -> arrayOfNulls<Quota>(size)
            13 -> arrayOfNulls<DataNumberCall>(size)
            14 -> arrayOfNulls<ClientInfo>(size)
            15 -> arrayOfNulls<MovementEvent>(size)
            16 -> arrayOfNulls<PictureFrame>(size)
            17 -> arrayOfNulls<VorbisComment>(size)
            18 -> arrayOfNulls<MemoryCache.Key>(size)
            else -> arrayOfNulls<WorldCreditPriceItem>(size)
        } as Array<Any?>
}
