/*
 * Creates CTInAppAction objects from a Parcel or from JSON, reading type, android text, template
 * data, the fbSettings flag and, for kv actions, a key/value map.
 */
package app.inapp2

import android.os.Parcel
import android.os.Parcelable
import com.clevertap.android.sdk.inapp.CTInAppAction
import dn.StringFormat
import org.json.JSONObject
import yd.CustomTemplateDataParser

internal object InAppActionParser : Parcelable.Creator<CTInAppAction> {
  override fun createFromParcel(parcel: Parcel): CTInAppAction = CTInAppAction(parcel)

  override fun newArray(size: Int): Array<CTInAppAction?> = arrayOfNulls(size)

  fun fromJson(json: JSONObject?): CTInAppAction? {
    if (json == null) return null
    val action = CTInAppAction(null)
    val type = StringFormat.getStringOrNull(json, "type")
    action.b = if (type != null) ActionTypeResolver.byName(type) else null
    action.c = StringFormat.getStringOrNull(json, "android")
    action.f = CustomTemplateDataParser.fromJson(json)
    action.g = json.optBoolean("fbSettings")
    // The map is read only when type is kv in any letter case and a kv field exists.
    if ("kv".equals(json.optString("type"), ignoreCase = true) &&
      json.has("kv")
    ) {
      val kvs = json.optJSONObject("kv")
      val map: HashMap<String, String> = action.d ?: HashMap()
      if (kvs != null) {
        kvs.keys().forEach { key ->
          val value = kvs.optString(key)
          // Empty string values are skipped, and a kv that is not an object leaves d unchanged.
          if (value.isNotEmpty()) map[key] = value
        }
        action.d = map
      }
    }
    return action
  }
}
